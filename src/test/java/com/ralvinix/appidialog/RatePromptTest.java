/*
 * Tests the rate prompt that LayMainActivity shows, kept in RatePromptHelper's static
 * ratingDialog, with its state in the package's .appirater preferences. setUp nulls ratingDialog
 * because the field outlives each test, and tests null it again before checking that a button
 * click shows nothing. idleFor sleeps and then idles the main looper, giving background work time
 * to post a dialog before a null check.
 */
package com.ralvinix.appidialog;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import testsupport.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		app = Device.ready();
		prefs = app.getSharedPreferences(app.getPackageName() + ".appirater", 0);
		RatePromptHelper.ratingDialog = null;
	}

	private LayMainActivity launchAndWaitForPrompt() throws Exception {
		LayMainActivity activity = Robolectric.buildActivity(LayMainActivity.class).setup().get();
		Device.waitFor(() -> RatePromptHelper.ratingDialog != null && RatePromptHelper.ratingDialog.isShowing());
		return activity;
	}

	private static void idleFor(long millis) throws Exception {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchShowsTheServerPromptAndRateOpensItsLink() throws Exception {
		LayMainActivity activity = launchAndWaitForPrompt();
		assertEquals("Rate us in the store, it helps a lot.",
				((TextView) RatePromptHelper.ratingDialog.findViewById(ViewIds.message)).getText().toString());
		RatePromptHelper.ratingDialog.findViewById(ViewIds.rate).performClick();
		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.ralvinix.whattheface", market.getDataString());
		// Pressing rate records rateclicked, and the button below then no longer asks.
		assertTrue(prefs.getBoolean("rateclicked", false));
		assertFalse(RatePromptHelper.ratingDialog.isShowing());

		RatePromptHelper.ratingDialog = null;
		activity.button.performClick();
		// One second gives any dialog time to appear; none does.
		idleFor(1000);
		assertNull(RatePromptHelper.ratingDialog);
	}

	@Test
	public void laterWaitsTheReminderDaysBeforeTheButtonAsksAgain() throws Exception {
		LayMainActivity activity = launchAndWaitForPrompt();
		RatePromptHelper.ratingDialog.findViewById(ViewIds.rateLater).performClick();
		assertTrue(prefs.getLong("date_reminder_pressed", 0) > 0);

		RatePromptHelper.ratingDialog = null;
		activity.button.performClick();
		idleFor(1000);
		assertNull(RatePromptHelper.ratingDialog);

		// Moving the reminder date two days back passes the wait, so this click shows the prompt
		// again.
		prefs.edit().putLong("date_reminder_pressed", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L).commit();
		activity.button.performClick();
		Device.waitFor(() -> RatePromptHelper.ratingDialog != null && RatePromptHelper.ratingDialog.isShowing());
		// The count of 3 is the launch plus both button clicks, including the click that showed
		// nothing.
		assertEquals(3, prefs.getLong("launch_count", 0));
	}

	@Test
	public void inactivePopupShowsNoDialog() throws Exception {
		// With Spanish as the default locale, launching sets no dialog; finally restores English
		// so later tests are not affected.
		Locale.setDefault(new Locale("es"));
		try {
			Robolectric.buildActivity(LayMainActivity.class).setup();
			idleFor(1500);
			assertNull(RatePromptHelper.ratingDialog);
		} finally {
			Locale.setDefault(Locale.ENGLISH);
		}
	}
}
