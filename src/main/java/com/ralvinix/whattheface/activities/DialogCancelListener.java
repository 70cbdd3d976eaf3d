/*
 * Dialog button handler that makes the main screen's drawer layout focusable again, including in
 * touch mode, and then cancels the dialog.
 */
package com.ralvinix.whattheface.activities;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener{
	final Controladora controller;
	DialogCancelListener(Controladora c){
		this.controller=c;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		MainFragment.drawerLayout.setFocusable(true);
		MainFragment.drawerLayout.setFocusableInTouchMode(true);
		dialog.cancel();
	}

	
}
