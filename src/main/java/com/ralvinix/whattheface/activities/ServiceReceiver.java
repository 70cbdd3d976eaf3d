/*
 * Registered by IntroLoadTask for "com.servicio" broadcasts; it holds the task, but onReceive has
 * an empty body.
 */
package com.ralvinix.whattheface.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ServiceReceiver extends BroadcastReceiver {

	final IntroLoadTask loadTask;
	
	ServiceReceiver(IntroLoadTask introLoadTask) {
		loadTask = introLoadTask;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		
	}

}
