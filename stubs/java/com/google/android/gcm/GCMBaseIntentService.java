/*
 * Stand-in for the push library's service (com.google.android.gcm): sorts the push intents into
 * registered (a), unregistered (b), message, deleted messages, error (c) and recoverable error (d).
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
	}

	protected abstract void a(Context context, String registrationId);

	protected abstract void b(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected void onDeletedMessages(Context context, int total) {
	}

	public abstract void c(Context context, String errorId);

	/** A recoverable error: true lets the library retry. */
	protected boolean d(Context context, String errorId) {
		return true;
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		if (GCMRegistrar.REGISTRATION.equals(intent.getAction())) {
			String regId = intent.getStringExtra("registration_id");
			String error = intent.getStringExtra("error");
			if (regId != null) {
				GCMRegistrar.setRegistrationId(context, regId);
				a(context, regId);
			} else if (intent.getStringExtra("unregistered") != null) {
				String old = GCMRegistrar.f(context);
				GCMRegistrar.setRegistrationId(context, "");
				b(context, old);
			} else if ("SERVICE_NOT_AVAILABLE".equals(error)) {
				d(context, error);
			} else if (error != null) {
				c(context, error);
			}
		} else if (GCMRegistrar.RECEIVE.equals(intent.getAction())) {
			if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
				onDeletedMessages(context, Integer.parseInt(intent.getStringExtra("total_deleted")));
			} else {
				onMessage(context, intent);
			}
		}
	}
}
