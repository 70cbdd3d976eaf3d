/*
 * Click handler for a rate button: it opens a view Intent on a URL built from a string resource
 * and the package name, records the click under rateclicked, and then closes the dialog.
 */
package com.d.a;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class MarketClickListener implements View.OnClickListener {
	private final Context context;
	private final SharedPreferences.Editor editor;
	private final Dialog dialog;

	MarketClickListener(Context context, SharedPreferences.Editor editor,
			Dialog dialog) {
		this.context = context;
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The market URL gets the package name appended, then is formatted with it as well
		String url = context.getString(StringIds.appirator_market_url) + context.getPackageName();
		// startActivity throws ActivityNotFoundException when no app can handle the URI, and then
		// the preference below is not written and the dialog stays open.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(url, context.getPackageName()))));

		if (editor != null) {
			editor.putBoolean("rateclicked", true);
			editor.commit();
		}
		dialog.dismiss();
	}

}
