package com.bradezo.testgcminter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import testsupport.Device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

	@Test
	public void registersWithThePushServiceAndTheServer() throws Exception {
		Application app = Device.ready();
		StandInServer.registered.clear();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new RegistrarGMCRedirigir(host, false, 0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		Robolectric.buildService(GCMIntentService.class, service).create().startCommand(0, 1);
		Device.waitFor(() -> StandInServer.registered.size() == 1);
		System.out.println("got " + StandInServer.registered);
	}
}
