/*
 * Click handler for a later button that stamps the current time under date_reminder_pressed and
 * then closes the dialog it was given.
 */
package com.d.a;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class LaterClickListener implements View.OnClickListener {
	private final SharedPreferences.Editor editor;
	private final Dialog dialog;

	LaterClickListener(SharedPreferences.Editor editor, Dialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// A null editor skips the timestamp, but the dialog is still dismissed.
		if (editor != null) {
			editor.putLong("date_reminder_pressed",
					System.currentTimeMillis());
			editor.commit();
		}
		dialog.dismiss();
	}

}
