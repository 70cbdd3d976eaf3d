/*
 * Checks connectivity off the UI thread. When online, it starts UEService and registers a
 * ServiceReceiver for "com.servicio" broadcasts. Back on the UI thread it either continues loading
 * through onNetworkReady or shows the no-network dialog.
 */
package com.ralvinix.whattheface.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.util.Log;

import com.ralvinix1.activitysurveillance.UEService;

class IntroLoadTask extends AsyncTask<Void, Void, Boolean> {
	
	final IntroCarga intro;
	
	IntroLoadTask(IntroCarga activity) {
		intro = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// If the check throws, online keeps its previous value, which is false in a new process.
		try {
			IntroCarga.online = intro.isNetworkAvailable(intro.getApplicationContext());

		} catch (Exception e) {
			Log.e("JSON_INTRO", "error chequedando conexi\u00f3n net");
		}
		if (IntroCarga.online) {
													
			intro.serviceFilter = new IntentFilter();
			intro.serviceFilter.addAction("com.servicio");
			Intent i = new Intent(intro, UEService.class);
 			intro.startService(i);
			
			intro.serviceReceiver = new ServiceReceiver(this);
			intro.registerReceiver(intro.serviceReceiver, intro.serviceFilter);
		}
		return IntroCarga.online;
	}
	
	protected void finishLoading(Boolean on) {
		// Branches on the static flag, which equals the argument because doInBackground returns
		// it.
		if (IntroCarga.online) {
			intro.onNetworkReady();
		} else {
			intro.showNoNetworkDialog();
		}
		super.onPostExecute(on);
	}
	
	@Override
	protected void onPostExecute(Boolean on) {
		finishLoading(on);
	}
}
