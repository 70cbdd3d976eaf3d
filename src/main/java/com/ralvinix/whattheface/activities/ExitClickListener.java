/*
 * Finishes the given Controladora when the exit dialog's button is clicked.
 */
package com.ralvinix.whattheface.activities;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	final Controladora controller;

	ExitClickListener(Controladora c) {
		this.controller = c;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		controller.finish();
	}
}
