/*
 * Dismisses the popup and consumes the event when a touch lands outside its window; any other
 * touch returns false so the popup handles it normally.
 */
package com.ralvinix.whattheface.activities;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
	final PopupMenu popupMenu;
	PopupTouchListener(PopupMenu pop){
		this.popupMenu=pop;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popupMenu.popupWindow.dismiss();

			return true;
		}

		return false;
	}
}
