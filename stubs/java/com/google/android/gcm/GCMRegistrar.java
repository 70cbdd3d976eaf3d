/*
 * Stand-in for the push service's client library (com.google.android.gcm), which no registry
 * serves. Only the calls the project makes; the push service itself is this class: register
 * issues a registration id and delivers it to the app's push receiver, as the real service does.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

public final class GCMRegistrar {

	static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	private static final String PREFS = "com.google.android.gcm";

	private GCMRegistrar() {
	}

	/** The device must have the push permission's platform. */
	public static void checkDevice(Context context) {
		if (context.getPackageManager() == null) {
			throw new UnsupportedOperationException("Device does not have package manager");
		}
	}

	/** A receiver for the push intents must be declared. */
	public static void checkManifest(Context context) {
		Intent intent = new Intent(RECEIVE).setPackage(context.getPackageName());
		if (context.getPackageManager().queryBroadcastReceivers(intent,
				PackageManager.GET_RESOLVED_FILTER).isEmpty()) {
			throw new IllegalStateException("No receiver allowed to receive " + RECEIVE);
		}
	}

	/** The stand-in keeps no retry receiver, so there is nothing to release. */
	public static void onDestroy(Context context) {
	}

	/** "" when the device is not registered. */
	public static String getRegistrationId(Context context) {
		return prefs(context).getString("regId", "");
	}

	public static boolean isRegisteredOnServer(Context context) {
		return prefs(context).getBoolean("onServer", false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		prefs(context).edit().putBoolean("onServer", flag).commit();
	}

	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent(REGISTRATION).setPackage(context.getPackageName());
		intent.putExtra("registration_id", UUID.randomUUID().toString());
		context.sendBroadcast(intent);
	}

	static void setRegistrationId(Context context, String regId) {
		prefs(context).edit().putString("regId", regId).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
