/*
 * Activity opened from a push notification. It repeats the GCM and server registration checks,
 * then routes on the static redirect state that GCMIntentService.handleActions set. Type 0
 * relaunches the app's launch intent with a resplash extra, type 1 opens WebViewPush, and type 2
 * hands the URL to any ACTION_VIEW handler. Without a connection it shows a dialog and stays open.
 */
package com.bradezo.testgcminter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.bradezo.testgcminter.navegacion.WebViewPush;
import com.bradezo.testgcminter.utilidades.ConnectionDetector;
import com.bradezo.testgcminter.utilidades.DialogHelper;
import com.google.android.gcm.GCMRegistrar;

/**
 * Registers the device with GCM and opens the target of the last received push action.
 */
public class RegistrarReceptorActivity extends Activity {

	// *** Variable globales
	AsyncTask<Void, Void, Void> registrationTask;
	public static ContentResolver contentResolver;
	
	/**
	 * Written by GCMIntentService.handleActions; the default 0 sends the user to the launch screen
	 * when no action was recorded.
	 */
	public static int redirectType;
	public static String redirectUrl;
	public static String pendingTitle;
	
	

	// *** Variables para utlizar las clases de uilidades
	ConnectionDetector networkChecker;
	DialogHelper alertHelper = new DialogHelper();
		

	/**
	 * Null unless assigned; passed to WebViewPush as the abreActivity extra for type 1 redirects.
	 */
	public static String openActivityName = null;
	
	/**
	 * Runs the registration task in the background.
	 */
	private void startRegistration(boolean register ,String regId){

		Context context = getApplicationContext();
		// The task gets the application context, because this activity finishes right after
		// onCreate.
		registrationTask = new RegisterReceptorTask(this, register, context, regId);
		registrationTask.execute(null, null, null);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		contentResolver = getContentResolver();
		
		DeviceRegistration devReg = new DeviceRegistration(this, true, 0);
		if (devReg.getUserInfo() != null && devReg.getUserInfo().enabled) {

			networkChecker = new ConnectionDetector(getApplicationContext());

			// Check if Internet present
			if (!networkChecker.isConnected()) {
				// Internet Connection is not present
				alertHelper.showDialog(RegistrarReceptorActivity.this,
						"Internet Connection Error",
						"Please connect to working Internet connection", false);
				// Returning here skips finish, so the dialog stays visible.
				return;
			} else {
			      GCMRegistrar.checkDevice(this);
	
			      GCMRegistrar.checkManifest(this);
	
			      // onDestroy unregisters inside a try, so runs that skipped this line only log
			      // the resulting error.
			      registerReceiver(displayReceiver, new IntentFilter("com.example.push.DISPLAY_MESSAGE"));
			     final String regId = GCMRegistrar.getRegistrationId(this);
			      if (regId.equals(""))
			        // Registration is not present, register now with GCM			
			    	  GCMRegistrar.register(this, new String[] {"YOUR_GCM_SENDER_ID"});
			      else {
			        // Device is already registered on GCM, check server.
			        if (GCMRegistrar.isRegisteredOnServer(RegistrarReceptorActivity.this))
			          ;
			        else
			          startRegistration(true, regId);
			      }
			      
			  	//**** LLAMAMOS AL ACTIVITY   
			      Intent returnIntent = null; 
			      Intent redirectIntent = null;
			      
			      if (RegistrarReceptorActivity.redirectType == 0){
			      
			    	  returnIntent = getPackageManager().getLaunchIntentForPackage(this.getPackageName());
				      returnIntent.putExtra("resplash", true);
				      startActivityForResult(returnIntent, 0);
				      }
			      	else {
			      		if (!redirectUrl.contains ("http://") && !redirectUrl.contains ("https://")){
			      			redirectUrl = "http://"+redirectUrl;
			      		}
			      		
			      		if (RegistrarReceptorActivity.redirectType == 1){
			      			redirectIntent = new Intent(this, WebViewPush.class);
				      		redirectIntent.putExtra("abreActivity", openActivityName);
			      		}
			      		else if (RegistrarReceptorActivity.redirectType == 2){
				      		redirectIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(RegistrarReceptorActivity.redirectUrl));    		
				      	}
			      		
			      		startActivityForResult(redirectIntent, 0);
			      	}
			      	
			      }
			}
		// Reached on every path except the offline dialog, so this activity does not stay on
		// screen after routing.
		finish();
	}
	
	
	
	@Override
	protected void onDestroy() {
		if (registrationTask != null)
			registrationTask.cancel(true);

		try {
			unregisterReceiver(displayReceiver);
			GCMRegistrar.onDestroy(this);
			
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		
		super.onDestroy();
	}
	
	/**
	 * Receiver
	 */
	private final BroadcastReceiver displayReceiver = new MessageReceiver(this);
	
}
