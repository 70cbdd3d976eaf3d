/*
 * Click handler for the dialog's later button: it records the click time that showPrompt uses to
 * hold back the next prompt, then dismisses the dialog that showDialog built last.
 */
package com.ralvinix.appidialog;

import android.content.SharedPreferences;
import android.view.View;

class LaterClickListener implements View.OnClickListener {
	private final SharedPreferences.Editor editor;

	LaterClickListener(SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		if (editor != null) {
			editor.putLong("date_reminder_pressed",
					System.currentTimeMillis());
			editor.commit();
		}
		RatePromptHelper.ratingDialog.dismiss();
	}

}
