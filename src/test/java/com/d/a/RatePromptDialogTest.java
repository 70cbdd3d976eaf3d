/*
 * Tests RatePromptDialog.appLaunched, which counts launches in the package's .rateprompt
 * preferences and shows a rate dialog once enough launches have been counted and any reminder date
 * is old enough. ShadowDialog.getLatestDialog() returns the last dialog shown, so comparing it
 * with an earlier instance tells whether a later launch showed a new prompt.
 */
package com.d.a;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatePromptDialogTest {

	@Test
	public void thirdLaunchPromptsAndRateOpensTheMarket() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RatePromptDialog.appLaunched(activity);
		RatePromptDialog.appLaunched(activity);
		// Two launches are not enough; the third one shows the dialog.
		assertNull(ShadowDialog.getLatestDialog());
		RatePromptDialog.appLaunched(activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(StringIds.rate_message),
				((TextView) dialog.findViewById(ViewIds.message)).getText().toString());
		assertEquals(activity.getString(StringIds.rate),
				((TextView) dialog.findViewById(ViewIds.rate)).getText().toString());

		dialog.findViewById(ViewIds.rate).performClick();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.ralvinix.whattheface", market.getDataString());
		assertFalse(dialog.isShowing());
		// After rate was pressed, a further launch shows nothing new, so the latest dialog is
		// still the same instance.
		RatePromptDialog.appLaunched(activity);
		assertEquals(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void laterWaitsTheReminderDays() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + ".rateprompt", 0);
		// Seeding launch_count at 5 with versioncode 1 lets the very next launch show the prompt
		// without counting up from zero.
		prefs.edit().putLong("launch_count", 5).putInt("versioncode", 1).commit();
		RatePromptDialog.appLaunched(activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(ViewIds.rateLater).performClick();
		assertFalse(dialog.isShowing());
		// Right after later is pressed, a launch shows no new dialog.
		RatePromptDialog.appLaunched(activity);
		assertEquals(dialog, ShadowDialog.getLatestDialog());

		// Moving the reminder date three days back passes the wait, so the next launch shows a
		// fresh dialog.
		prefs.edit().putLong("date_reminder_pressed", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L).commit();
		RatePromptDialog.appLaunched(activity);
		assertTrue(ShadowDialog.getLatestDialog() != dialog);
	}
}
