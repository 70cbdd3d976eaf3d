/*
 * Callback that PopupMenu calls with the tapped item, just before the popup is dismissed.
 */
package com.ralvinix.whattheface.activities;

import com.popup.menu.widget.item.PopupMenuItem;

public interface OnPopupItemSelectedListener {

	void onItemSelected(final PopupMenuItem item);
}
