/*
 * When the popup menu is dismissed, plays the exit animation on the menu's anchor layout. This
 * reverses the entry animation that PopupMenu's constructor starts on the same layout.
 */
package com.ralvinix.whattheface.activities;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.ralvinix.whattheface.R;

class PopupDismissListener implements PopupWindow.OnDismissListener{
	final PopupMenu popupMenu;
	PopupDismissListener(PopupMenu pop){
		this.popupMenu=pop;
	}

	@Override
	public void onDismiss() {
		Animation anim=AnimationUtils.loadAnimation(popupMenu.context, R.anim.foregroundanim_out);
		popupMenu.anchorLayout.startAnimation(anim);
	}
}
