/*
 * Does its GCM setup in the three-argument constructor, acting on a caller activity. When
 * DeviceRegistration reports an enabled user and a connection is present, it checks the device and
 * manifest and registers displayReceiver on the caller. It then either starts GCM registration or,
 * when GCM already holds an id the server lacks, runs RegisterTask. onDestroy undoes this on the
 * stored caller: it cancels the task, unregisters the receiver and notifies GCMRegistrar.
 */
package com.bradezo.testgcminter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.util.Log;

import com.bradezo.testgcminter.utilidades.ConnectionDetector;
import com.bradezo.testgcminter.utilidades.DialogHelper;
import com.google.android.gcm.GCMRegistrar;

/**
 * Registers the device with GCM on behalf of another activity.
 */
public class RegistrarGMCRedirigir extends Activity {

	// *** Variable globales
	public static AsyncTask<Void, Void, Void> registrationTask;
	/**
	 * This field is static, so each construction overwrites it with the latest caller's resolver.
	 */
	public static ContentResolver contentResolver;
	/**
	 * Set only after registerReceiver succeeds, so onDestroy unregisters only a receiver that was
	 * actually registered.
	 */
	boolean registered;
	Activity activity; 

	// *** Variables para utlizar las clases de uilidades
	ConnectionDetector networkChecker;
	DialogHelper alertHelper = new DialogHelper();
	
	/**
	 * No-argument constructor the framework needs when it creates the activity itself; it does no
	 * registration.
	 */
	public RegistrarGMCRedirigir () {
		super();
		
		
	}
	
	/**
	 * @param callerActivity
	 */
	public RegistrarGMCRedirigir(Activity callerActivity, boolean debug, int icono) {

		contentResolver = callerActivity.getContentResolver();
		
		DeviceRegistration devReg = new DeviceRegistration(callerActivity, debug, icono);

		this.activity = callerActivity;
		
		// With no user info or a disabled user, nothing is registered and registered stays false.
		if (devReg.getUserInfo() != null && devReg.getUserInfo().enabled) {

			networkChecker = new ConnectionDetector(callerActivity);

			// Check if Internet present
			if (!networkChecker.isConnected()) {
				// Internet Connection is not present
				alertHelper.showDialog(callerActivity,
						"Internet Connection Error",
						"Please connect to working Internet connection", false);
			} else {
			      GCMRegistrar.checkDevice(callerActivity);
	
			      GCMRegistrar.checkManifest(callerActivity);
	
			      callerActivity.registerReceiver(displayReceiver, new IntentFilter(
			          "com.example.push.DISPLAY_MESSAGE"));
			      registered = true;
	
			      final String regId = GCMRegistrar.getRegistrationId(callerActivity);
				  
			      if (regId.equals(""))
			        // Registration is not present, register now with GCM			
			    	  GCMRegistrar.register(callerActivity, new String[] {"YOUR_GCM_SENDER_ID"});
			      else {
			        // Device is already registered on GCM, check server.
			        if (GCMRegistrar.isRegisteredOnServer(callerActivity))
			          ;
			        else
			          startRegistration(true, regId, callerActivity);
			      }
			     
			}
		}
	}
	
	
	/**
	 * Runs the registration task in the background.
	 */
	private void startRegistration(boolean register ,String regId, Activity activity){
		registrationTask = new RegisterTask(this, register, activity, regId);
		// The three nulls fill the Void parameters of execute.
		registrationTask.execute(null, null, null);
	}
	
	
	@Override
	protected void onDestroy() {
		// registrationTask is static, so this cancels the latest task started by any instance.
		if (registrationTask != null)
			registrationTask.cancel(true);

		try {
			if(registered){
				this.activity.unregisterReceiver(displayReceiver);
				registered = false;
			}
			GCMRegistrar.onDestroy(this.activity);
		
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}
	
	/**
	 * Receiver
	 */
	public static final BroadcastReceiver displayReceiver = new PushMessageReceiver();
}
