/*
 * Passes the tapped popup item to the menu's listener, if one is set, and then dismisses the popup
 * window, so every tap closes the menu.
 */
package com.ralvinix.whattheface.activities;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener{

	final PopupMenu popupMenu;
	PopupItemClickListener(PopupMenu pop){
		this.popupMenu=pop;
	
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		if (popupMenu.listener != null) {
			// The position indexes items directly because PopupMenuAdapter shows that same list
			// with no header rows.
			popupMenu.listener.onItemSelected(popupMenu.items.get(pos));
		}

		popupMenu.popupWindow.dismiss();
	
	}
	
}
