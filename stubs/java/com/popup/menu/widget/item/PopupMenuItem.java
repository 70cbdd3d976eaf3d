/*
 * Stand-in for the popup menu widget's item, which the project took from outside: an id, a title
 * and an optional icon.
 */
package com.popup.menu.widget.item;

import android.graphics.drawable.Drawable;

public class PopupMenuItem {

	private int itemId;
	private String title;
	private Drawable icon;

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Drawable getIcon() {
		return icon;
	}
}
