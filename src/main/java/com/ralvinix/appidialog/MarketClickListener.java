/*
 * Click handler for the dialog's positive button: it opens the server-supplied link in whatever
 * app handles it, stores rateclicked so showPrompt stops fetching outside test mode, and dismisses
 * the shared dialog.
 */
package com.ralvinix.appidialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class MarketClickListener implements View.OnClickListener {
	private final String url;
	private final Context context;
	private final SharedPreferences.Editor editor;

	MarketClickListener(String url, Context context,
			SharedPreferences.Editor editor) {
		this.url = url;
		this.context = context;
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
			Intent intent =new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			// If no app handles the URI, startActivity throws ActivityNotFoundException before
			// rateclicked is stored.
			context.startActivity(intent);
		

		if (editor != null) {
			editor.putBoolean("rateclicked", true);
			editor.commit();
		}
		RatePromptHelper.ratingDialog.dismiss();
	}

}
