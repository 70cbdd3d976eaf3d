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
	public static ContentResolver contentResolver;
	boolean registered;
	Activity activity; 

	// *** Variables para utlizar las clases de uilidades
	ConnectionDetector networkChecker;
	DialogHelper alertHelper = new DialogHelper();
	
	public RegistrarGMCRedirigir () {
		super();
		
		
	}
	
	/**
	 * @param intersticialActivity
	 */
	public RegistrarGMCRedirigir(Activity intersticialActivity, boolean debug, int icono) {

		contentResolver = intersticialActivity.getContentResolver();
		
		DeviceRegistration devReg = new DeviceRegistration(intersticialActivity, debug, icono);

		this.activity = intersticialActivity;
		
		if (devReg.getUserInfo() != null && devReg.getUserInfo().enabled) {

			networkChecker = new ConnectionDetector(intersticialActivity);

			// Check if Internet present
			if (!networkChecker.isConnected()) {
				// Internet Connection is not present
				alertHelper.showDialog(intersticialActivity,
						"Internet Connection Error",
						"Please connect to working Internet connection", false);
			} else {
			      GCMRegistrar.a(intersticialActivity);
	
			      GCMRegistrar.b(intersticialActivity);
	
			      intersticialActivity.registerReceiver(displayReceiver, new IntentFilter(
			          "com.example.push.DISPLAY_MESSAGE"));
			      registered = true;
	
			      final String regId = GCMRegistrar.f(intersticialActivity);
				  
			      if (regId.equals(""))
			        // Registration is not present, register now with GCM			
			    	  GCMRegistrar.register(intersticialActivity, new String[] {"YOUR_GCM_SENDER_ID"});
			      else {
			        // Device is already registered on GCM, check server.
			        if (GCMRegistrar.i(intersticialActivity))
			          ;
			        else
			          startRegistration(true, regId, intersticialActivity);
			      }
			     
			}
		}
	}
	
	
	/**
	 * Runs the registration task in the background.
	 */
	private void startRegistration(boolean isDebug ,String regId, Activity activity){
		registrationTask = new RegisterTask(this, isDebug, activity, regId);
		registrationTask.execute(null, null, null);
	}
	
	
	@Override
	protected void onDestroy() {
		if (registrationTask != null)
			registrationTask.cancel(true);

		try {
			if(registered){
				this.activity.unregisterReceiver(displayReceiver);
				registered = false;
			}
			GCMRegistrar.c(this.activity);
		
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
