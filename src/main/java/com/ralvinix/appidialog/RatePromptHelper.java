/*
 * Decides when to fetch and show a remote rating-style dialog, and builds that dialog. showPrompt
 * counts launches and dates in a private preferences file named after the package, and once the
 * thresholds are met it runs the JsonDialogTask, whose result comes back to the static showDialog.
 * The static prefsEditor, appPackage and ratingDialog are shared with JsonDialogTask and the click
 * listeners, so they hold whatever the latest showPrompt or showDialog call set.
 */
package com.ralvinix.appidialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class RatePromptHelper {
	Activity activity;
	public static SharedPreferences.Editor prefsEditor;
	public static String appPackage;
	JsonDialogTask fetchTask;

	/**
	 * Shared by every showDialog call; the click listeners dismiss whichever dialog was built
	 * last.
	 */
	static AlertDialog ratingDialog;
	String packageName, language;


	public RatePromptHelper(Activity a) {
			this.activity = a;
			packageName = a.getPackageName();
			language = Locale.getDefault().getLanguage();
			fetchTask = new JsonDialogTask(this);
	}

	@SuppressLint("NewApi")
	static void showDialog(Context context, SharedPreferences.Editor editor, String appPackage, String title, String message, String botonSi,
			String botonNo, String url) {

		AlertDialog.Builder buildrattingDialog = new AlertDialog.Builder(context);
		LayoutInflater adbInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View eulaLayout = adbInflater.inflate(LayoutIds.appiraterdialog, null);
		buildrattingDialog.setView(eulaLayout);

		TextView tv = new TextView(context);
		tv.setText(title);
		tv.setPadding(10, 10, 10, 10);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(20);

		buildrattingDialog.setCustomTitle(tv);
		ratingDialog = buildrattingDialog.create();

		// Release strings starting with 1., 2.0 or 2.1 get no title bar; newer releases on low or
		// medium density screens drop it only when the display is rotated 90 or 270 degrees.
		if (Build.VERSION.RELEASE.startsWith("1.")
				|| Build.VERSION.RELEASE.startsWith("2.0")
				|| Build.VERSION.RELEASE.startsWith("2.1")) {
			ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		} else {
			if (context.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_MEDIUM
					|| context.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_LOW) {
				WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				int ornt = wm.getDefaultDisplay().getRotation();
				if (ornt == Surface.ROTATION_90 || ornt == Surface.ROTATION_270) {
					ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				} else {
					ratingDialog.setTitle(title);
				}
			} else
				ratingDialog.setTitle(title);
		}

		// The message and buttons are wired on this second inflated copy of the layout, which
		// replaces the builder's view through setView just before show.
		LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds.appiraterdialog, null);

		TextView text = (TextView) ll.findViewById(ViewIds.message);
		text.setText(message);

		Button btnGoToMarket = (Button) ll.findViewById(ViewIds.rate);
		btnGoToMarket.setText(botonSi);

		btnGoToMarket.setOnClickListener(new MarketClickListener(url, context, editor));

		Button btnLater = (Button) ll.findViewById(ViewIds.rateLater);
		btnLater.setText(botonNo);
		btnLater.setOnClickListener(new LaterClickListener(editor));

		// Window features have to be requested before the dialog's content is shown, so this call
		// comes before show().
		ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		ratingDialog.setView(ll);

		ratingDialog.show();
	 

	}

	public void showPrompt(String url) {
		appPackage = activity.getPackageName();

		final boolean testMode = activity.getResources().getBoolean(TestModeIds.appirator_test_mode_dial);

		// Preferences live in the private file <package>.appirater; in the check that follows, &&
		// binds tighter than ||, so test mode alone is enough, and otherwise both dontshow and
		// rateclicked must be false.
		final SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + ".appirater", Context.MODE_PRIVATE);

		// If the dontshow preference hasn't been set to true, and the user
		// hasn't already clicked on the Rate button...
		if (testMode || (!prefs.getBoolean("dontshow", false)) && (!prefs.getBoolean("rateclicked", false))) {
			// The editor is created before any fetch because JsonDialogTask hands this static
			// editor to the dialog's listeners.
			prefsEditor = prefs.edit();
			// If we're in test mode, just show the prompt every launch, no
			// matter what, then return.
			if (testMode) {
				// Test mode fetches on every call and skips the counters and the commit below.
				fetchTask.execute(url);
			} else {
				// Get the launch count and date first launch.
				long launch_count = prefs.getLong("launch_count", 0);
				long date_firstlaunch = prefs.getLong("date_firstlaunch", 0);
				long date_reminder_pressed = prefs.getLong("date_reminder_pressed", 0);

				// Initialize the version code.
				try {
					// A changed versionCode resets the count before the increment below, so the
					// first launch of a new version counts as 1; a lookup failure is ignored and
					// the old count carries on.
					PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
							0);
					int versioncode = prefs.getInt("versioncode", 0);
					if (versioncode != packageInfo.versionCode) {
						// Reset the launch count
						launch_count = 0;
					}
					// Save the new version code.
					prefsEditor.putInt("versioncode", packageInfo.versionCode);
				} catch (Exception e) {
				}

				// Increment the launch count by 1.
				launch_count += 1;
				prefsEditor.putLong("launch_count", launch_count);

				// Get date of first launch
				if (date_firstlaunch == 0) {
					// Only the first counted launch stamps this date; a version change resets the
					// launch count but not this date.
					date_firstlaunch = System.currentTimeMillis();
					prefsEditor.putLong("date_firstlaunch", date_firstlaunch);
				}

				// Wait at least m launches and n days before opening
				if (launch_count >= activity.getResources().getInteger(PromptTimingIds.appirator_launches_until_prompt_dial)) {
					// Days become milliseconds: with 3 days, delayMillis is 3 × 86,400,000 =
					// 259,200,000, so a fetch needs both the launch threshold and that much time
					// since the first launch.
					long delayMillis = activity.getResources().getInteger(PromptTimingIds.appirator_days_until_prompt_dial)
							* 24 * 60 * 60 * 1000L;
					if (System.currentTimeMillis() >= date_firstlaunch + delayMillis) {
						if (date_reminder_pressed == 0) {
							fetchTask.execute(url);
						} else {
							// After a later click, the reminder wait is counted from that click as
							// well; with 1 day, a later press at time t allows a fetch from t +
							// 86,400,000.
							long reminderDelayMillis = activity.getResources().getInteger(
									PromptTimingIds.appirator_days_before_reminding_dial)
									* 24 * 60 * 60 * 1000L;
							if (System.currentTimeMillis() >= date_reminder_pressed + reminderDelayMillis) {
								fetchTask.execute(url);
							}
						}
					}
				}

				// Commit all the changes to disk.
				prefsEditor.commit();
			}
		}
	}
}
