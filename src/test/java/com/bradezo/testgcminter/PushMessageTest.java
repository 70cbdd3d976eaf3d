/*
 * Drives push messages end to end under Robolectric. receive() broadcasts a receive intent
 * carrying a semicolon-separated text and an action, idles the main looper so the receiver can
 * queue service starts, and then runs each queued GCMIntentService by hand, because Robolectric
 * only records service starts. open() builds RegistrarReceptorActivity with a given intent and
 * returns the activity it started next. The results are read from RegistrarReceptorActivity's
 * static redirectUrl and redirectType, so each check comes right after its own message.
 */
package com.bradezo.testgcminter;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bradezo.testgcminter.navegacion.WebViewPush;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import testsupport.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = Device.ready();
	}

	private void receive(String text, String action) throws Exception {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("text", text).putExtra("accion", action);
		app.sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();
		// Drains every started service, not just one, so a receiver that queues several starts
		// still has all of them run; the loop stops once the queue is empty.
		for (Intent service; (service = shadowOf(app).getNextStartedService()) != null;) {
			Robolectric.buildService(GCMIntentService.class, service).create().startCommand(0, 1);
		}
	}

	private Intent open(Intent intent) {
		// setup() runs create through resume, so the redirect happens inside this call and its
		// started intent is already queued.
		Robolectric.buildActivity(RegistrarReceptorActivity.class, intent).setup();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void messageNotifiesAndOpeningItShowsTheWebView() throws Exception {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		receive("Hola;Nuevas caras", "1;pages.example/page.html");
		Device.waitFor(() -> shadowOf(manager).size() == 1);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Hola", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Nuevas caras", notification.extras.getString(Notification.EXTRA_TEXT));

		// The pending intent's saved intent is what a tap on the notification would deliver, so
		// opening it plays the user's tap.
		Intent opened = open(shadowOf(notification.contentIntent).getSavedIntent());
		assertEquals(WebViewPush.class.getName(), opened.getComponent().getClassName());
		assertEquals("http://pages.example/page.html", RegistrarReceptorActivity.redirectUrl);

		// A second message: its notification opens with its own text.
		receive("Hola;Otra cara", "1;pages.example/page.html");
		// Waits for the first notification to show the new text, then checks that its tap intent
		// carries this message's whole raw text under mensajeclic, not the first message's.
		Device.waitFor(() -> "Otra cara".equals(shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT)));
		assertEquals("Hola;Otra cara", shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent)
				.getSavedIntent().getStringExtra("mensajeclic"));
	}

	@Test
	public void otherActionsGoToTheAppOrTheBrowser() throws Exception {
		receive("Hola;Abre la app", "0");
		// Action "0" with no address sets redirectType 0, and the opened receptor then starts an
		// activity in the app's own package with resplash set.
		Device.waitFor(() -> RegistrarReceptorActivity.redirectType == 0);
		Intent app0 = open(new Intent(app, RegistrarReceptorActivity.class));
		assertEquals(app.getPackageName(), app0.getComponent().getPackageName());
		assertTrue(app0.getBooleanExtra("resplash", false));

		// Action 2 keeps the https address as given, and the receptor turns it into an ACTION_VIEW
		// intent for the browser.
		receive("Hola;Mira esto", "2;https://pages.example/page.html");
		Device.waitFor(() -> RegistrarReceptorActivity.redirectType == 2);
		Intent browser = open(new Intent(app, RegistrarReceptorActivity.class));
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://pages.example/page.html", browser.getDataString());

		// No action given: the message is still shown and opens the app.
		receive("Hola;Sin accion", null);
		// A null action still ends in redirectType 0, the app case; the previous message left type
		// 2, so this wait observes a real change.
		Device.waitFor(() -> RegistrarReceptorActivity.redirectType == 0);
	}

	@Test
	public void messageReachesTheScreenWakingReceiver() throws Exception {
		// Opening the receptor first puts it on screen, so the next message arrives while it is
		// showing and has to take a wake lock.
		open(new Intent(app, RegistrarReceptorActivity.class));
		receive("Hola;Despierta", "0");
		Device.waitFor(() -> ShadowPowerManager.getLatestWakeLock() != null);
	}
}
