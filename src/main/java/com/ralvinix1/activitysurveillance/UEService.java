package com.ralvinix1.activitysurveillance;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Tells the app, by the com.servicio broadcast, that the service is running.
 */
public class UEService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		sendBroadcast(new Intent("com.servicio"));
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
