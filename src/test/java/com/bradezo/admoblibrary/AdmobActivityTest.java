/*
 * Checks AdmobActivity's ads. Right after setup, the first child of the ad holder reads "Test ad";
 * once the main looper idles, the button reads "Show Interstitial" and is enabled. A click turns
 * it into a disabled "Interstitial Not Ready", and five seconds of looper time bring back "Show
 * Interstitial".
 */
package com.bradezo.admoblibrary;

import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdmobActivityTest {

	@Test
	public void bannerLoadsAndTheButtonShowsThenReloadsTheInterstitial() {
		AdmobActivity activity = Robolectric.buildActivity(AdmobActivity.class).setup().get();
		LinearLayout holder = (LinearLayout) activity.findViewById(IdResources.adMobLayout);
		assertEquals("Test ad", ((TextView) holder.getChildAt(0)).getText().toString());

		// Idling runs the queued work before the button's state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		Button button = (Button) activity.findViewById(IdResources.btn);
		assertEquals("Show Interstitial", button.getText().toString());
		assertTrue(button.isEnabled());

		button.performClick();
		assertEquals("Interstitial Not Ready", button.getText().toString());
		assertFalse(button.isEnabled());
		// Advances the looper clock by five seconds, running the work scheduled within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("Show Interstitial", button.getText().toString());
	}
}
