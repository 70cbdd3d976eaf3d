/*
 * Checks how a device registers for push and is reported to the server. register() builds
 * RegistrarGMCRedirigir on a plain host activity, idles the main looper so the registration reply
 * reaches the receiver, and runs the one service it queued, which posts the form to StandInServer.
 * setUp empties StandInServer's static registered, unregistered and failing collections so posts
 * from an earlier test don't shift the indexes read here, and adds the account whose name is
 * expected as the posted email. ServerClient.register is also called directly to test retries and
 * how the user id is chosen.
 */
package com.bradezo.testgcminter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import testsupport.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = Device.ready();
		StandInServer.registered.clear();
		StandInServer.unregistered.clear();
		StandInServer.failing.clear();
		shadowOf(AccountManager.get(app)).addAccount(new Account("ana@example.com", "com.google"));
	}

	/** Registers through the push stand-in; the push receiver's service posts the device to the server. */
	private void register() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// The constructor alone starts registration; the instance is not kept, since every later
		// check reads GCMRegistrar or StandInServer.
		new RegistrarGMCRedirigir(host, false, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// Only one service start is taken: the registration reply queues it, and running it is
		// what posts to the server.
		Intent service = shadowOf(app).getNextStartedService();
		Robolectric.buildService(GCMIntentService.class, service).create().startCommand(0, 1);
	}

	@Test
	public void registersTheDeviceOnTheServer() throws Exception {
		register();
		// isRegisteredOnServer turns true only after the post succeeds, and setUp emptied the
		// list, so index 0 below is this device's form.
		Device.waitFor(() -> GCMRegistrar.isRegisteredOnServer(app));
		Map<String, String> posted = StandInServer.parse(StandInServer.registered.get(0));
		assertEquals(GCMRegistrar.getRegistrationId(app), posted.get("regId"));
		assertEquals("ana@example.com", posted.get("email"));
		assertEquals("com.ralvinix.whattheface", posted.get("paquete"));
		assertEquals("digital", posted.get("table"));
		assertEquals("0", posted.get("dev"));
	}

	@Test
	public void unregisteredPostsToUnregister() throws Exception {
		register();
		Device.waitFor(() -> GCMRegistrar.isRegisteredOnServer(app));
		String regId = GCMRegistrar.getRegistrationId(app);
		// A registration intent with an unregistered extra, whose value is the package name,
		// reports that the device was dropped.
		Intent unregistered = new Intent("com.google.android.c2dm.intent.REGISTRATION")
				.setPackage(app.getPackageName()).putExtra("unregistered", app.getPackageName());
		app.sendBroadcast(unregistered);
		shadowOf(Looper.getMainLooper()).idle();
		Robolectric.buildService(GCMIntentService.class, shadowOf(app).getNextStartedService()).create()
				.startCommand(0, 1);
		// Once the server flag drops, the unregister post is done: it must carry the old regId,
		// and the local id must be cleared to the empty string.
		Device.waitFor(() -> !GCMRegistrar.isRegisteredOnServer(app));
		assertEquals(regId, StandInServer.parse(StandInServer.unregistered.get(0)).get("regId"));
		assertEquals("", GCMRegistrar.getRegistrationId(app));
	}

	@Test
	public void registrarStartedAsAnActivityReportsItsDestroy() {
		List<Activity> destroyed = new ArrayList<>();
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle state) {}
			public void onActivityStarted(Activity activity) {}
			public void onActivityResumed(Activity activity) {}
			public void onActivityPaused(Activity activity) {}
			public void onActivityStopped(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
			public void onActivityDestroyed(Activity activity) {
				destroyed.add(activity);
			}
		});
		// setup() followed by destroy() runs the whole lifecycle, and the callback list must hold
		// exactly this one instance, so no other activity is destroyed along the way.
		RegistrarGMCRedirigir registrar = Robolectric.buildActivity(RegistrarGMCRedirigir.class).setup().destroy().get();
		assertEquals(Arrays.asList(registrar), destroyed);
	}

	@Test
	public void failingServerIsRetriedThenGivenUp() throws Exception {
		// Every post to the register path answers 500, and the call runs on the test thread, so it
		// returns only after its last attempt.
		StandInServer.failing.put("/android/register.php", 500);
		ServerClient.register(app, DeviceRegistration.deviceParams, "id-1");
		// Five recorded attempts for one call show the retry limit; after the last failure the
		// device is not marked as registered.
		assertEquals(5, StandInServer.registered.size());
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
	}

	@Test
	public void lineNumberIsTheUserIdAndOnlyAMissingOneWarns() throws Exception {
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setLine1Number("600111222");
		shadowOf(phone).setSubscriberId("214070000000001");
		// With a line number set, that number becomes userid and no toast is shown.
		ServerClient.register(app, DeviceRegistration.deviceParams, "id-2");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("600111222", StandInServer.parse(StandInServer.registered.get(0)).get("userid"));
		assertNull(ShadowToast.getLatestToast());

		shadowOf(phone).setLine1Number(null);
		// Runs on its own thread while the test thread waits for both the toast and the second
		// post; with no line number, the subscriber id becomes userid, and only this case shows a
		// toast.
		new Thread(() -> ServerClient.register(app, DeviceRegistration.deviceParams, "id-3")).start();
		Device.waitFor(() -> ShadowToast.getLatestToast() != null);
		Device.waitFor(() -> StandInServer.registered.size() == 2);
		assertEquals("214070000000001", StandInServer.parse(StandInServer.registered.get(1)).get("userid"));
	}

	@Test
	public void noConnectionShowsTheErrorDialogAndDoesNotRegister() throws Exception {
		// A null active network is how the code sees that there is no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new RegistrarGMCRedirigir(host, false, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Internet Connection Error", shadowOf(dialog).getTitle().toString());
		// The dialog offers no usable positive button; GONE visibility is what shows that.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		// No service was queued even after idling, so registration never started.
		assertNull(shadowOf(app).getNextStartedService());

		// Opening a push notification offline shows the same dialog instead of throwing.
		Robolectric.buildActivity(RegistrarReceptorActivity.class).setup();
		// The receptor activity, built with no intent, checks the connection as well and shows the
		// same dialog title.
		assertEquals("Internet Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
