/*
 * Decides on each launch whether to show a rate prompt, keeping a launch count, a first launch
 * date and a reminder date in a preferences file named after the package. appLaunched updates
 * these and may call showRateDialog, which builds the dialog and hands the same editor to the rate
 * and later buttons' listeners.
 */
package com.d.a;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.Button;
import android.widget.TextView;

/**
 * The rate prompt of this package: counts launches and days as PromptTimingIds and TestModeIds
 * set, then shows the appirater layout with the texts of StringIds.
 */
public class RatePromptDialog {

	public static void appLaunched(Context context) {
		boolean testMode = context.getResources().getBoolean(TestModeIds.appirator_test_mode);
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + ".rateprompt", Context.MODE_PRIVATE);
		// Once the user has declined or rated, nothing more is counted; test mode ignores both
		// flags.
		if (!testMode && (prefs.getBoolean("dontshow", false) || prefs.getBoolean("rateclicked", false))) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();
		// Test mode shows the dialog on every launch and returns without reading or advancing the
		// counters.
		if (testMode) {
			showRateDialog(context, editor);
			return;
		}
		long launchCount = prefs.getLong("launch_count", 0);
		long dateFirstLaunch = prefs.getLong("date_firstlaunch", 0);
		long dateReminderPressed = prefs.getLong("date_reminder_pressed", 0);
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// A new version code restarts the count at zero, so an update needs the full number of
			// launches again; a failed lookup is swallowed and the old count goes on.
			if (prefs.getInt("versioncode", 0) != info.versionCode) {
				launchCount = 0;
			}
			editor.putInt("versioncode", info.versionCode);
		} catch (Exception e) {
		}
		launchCount += 1;
		editor.putLong("launch_count", launchCount);
		if (dateFirstLaunch == 0) {
			dateFirstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", dateFirstLaunch);
		}
		long day = 24 * 60 * 60 * 1000L;
		// All three must hold. Each integer resource multiplied by day is a long, so with 3 days
		// until prompt the first launch must be at least 259,200,000 ms ago; a reminder date of
		// zero means no reminder yet and passes.
		if (launchCount >= context.getResources().getInteger(PromptTimingIds.appirator_launches_until_prompt)
				&& System.currentTimeMillis() >= dateFirstLaunch
						+ context.getResources().getInteger(PromptTimingIds.appirator_days_until_prompt) * day
				&& (dateReminderPressed == 0 || System.currentTimeMillis() >= dateReminderPressed
						+ context.getResources().getInteger(PromptTimingIds.appirator_days_before_reminding) * day)) {
			showRateDialog(context, editor);
		}
		// The commit comes after the dialog may have been shown, so the counters are saved on
		// every counted launch.
		editor.commit();
	}

	static void showRateDialog(Context context, SharedPreferences.Editor editor) {
		Dialog dialog = new Dialog(context);
		dialog.setTitle(StringIds.rate_title);
		dialog.setContentView(LayoutIds.appirater);

		((TextView) dialog.findViewById(ViewIds.message)).setText(StringIds.rate_message);
		Button rate = (Button) dialog.findViewById(ViewIds.rate);
		rate.setText(StringIds.rate);
		rate.setOnClickListener(new MarketClickListener(context, editor, dialog));
		Button later = (Button) dialog.findViewById(ViewIds.rateLater);
		later.setText(StringIds.rate_later);
		later.setOnClickListener(new LaterClickListener(editor, dialog));
		dialog.show();
	}
}
