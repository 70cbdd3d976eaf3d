/*
 * GCM callback service. On registration it forwards the id, together with
 * DeviceRegistration.deviceParams, to ServerClient. On each message it records the push action in
 * RegistrarReceptorActivity's static redirect fields, broadcasts the text as DISPLAY_MESSAGE, and
 * posts a notification whose tap opens RegistrarReceptorActivity. The action is recorded before
 * the notification is posted, so the redirect fields are already set when the user taps.
 * Deleted-message notices go through the same notification path.
 */
package com.bradezo.testgcminter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {

	@SuppressWarnings("hiding")
	private static final String TAG = "GCMIntentService";

	
	/**
	 * The first part of the action picks the redirect: "0" sets type 0, while "1;url" and "2;url"
	 * set type 1 or 2 with that URL. A "1" or "2" without a URL, or any other first part, leaves
	 * both fields as the previous message left them.
	 */
	private void handleActions(String[] actionParts,Context context){
		if (actionParts[0].equalsIgnoreCase("0"))
			RegistrarReceptorActivity.redirectType =0;
		if (actionParts[0].equalsIgnoreCase("1")&& actionParts.length > 1){
			RegistrarReceptorActivity.redirectType =1;
			RegistrarReceptorActivity.redirectUrl = actionParts[1];
		}
		else if (actionParts[0].equalsIgnoreCase("2")&& actionParts.length > 1){
			RegistrarReceptorActivity.redirectType =2;
			RegistrarReceptorActivity.redirectUrl = actionParts[1];
		}
		
	}
	
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");

	}

	/**
	 * With a semicolon, split with limit -1 keeps empty trailing parts, so "Sale;Half price" gives
	 * title "Sale" and text "Half price". Without a semicolon the title is the whole message and
	 * the text slot stays null. The caller ignores any parts after the second.
	 */
	private static String[] splitMessage (String message) {
	
	String[] titleAndText = new String[2]; 
		if (message.contains(";"))
			titleAndText = message.split(";", -1);
		else
			titleAndText[0] = message;
			
	return titleAndText;
	}
	
	@SuppressWarnings("deprecation")
	private static void showNotification(Context context, String message) {

	String[] titleAndText = splitMessage(message);
		
	// A nonzero icon from DeviceRegistration is used; zero falls back to the letterwarning
	// drawable.
	int icon = DeviceRegistration.notificationIcon;

	if (icon != 0)
		icon = DeviceRegistration.notificationIcon;
	else 
		icon = R.drawable.letterwarning;
	
	long when = System.currentTimeMillis();
	NotificationManager notificationManager = (NotificationManager)
		context.getSystemService(Context.NOTIFICATION_SERVICE);

	 Intent notificationIntent = new Intent(context, RegistrarReceptorActivity.class);
	 notificationIntent.putExtra("mensajeclic", message);
	 // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its extras,
	 // so a tap delivers the latest message.
	 PendingIntent pintent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	 Notification notification = new Notification.Builder(context).setSmallIcon(icon).setTicker(message).setWhen(when)
	 		.setContentTitle(titleAndText[0]).setContentText(titleAndText[1]).setContentIntent(pintent).build();
	 // NO_CLEAR keeps the notification through clear-all, while AUTO_CANCEL removes it when
	 // tapped.
	 notification.flags |= Notification.FLAG_NO_CLEAR;
	 notification.flags |= Notification.FLAG_AUTO_CANCEL;
	 
	 notification.defaults |= Notification.DEFAULT_SOUND;
	 notification.defaults = Notification.DEFAULT_ALL;
	 
	 context.getSystemService(Context.VIBRATOR_SERVICE);
	 // Vibration pattern: wait 100 ms, vibrate 200, pause 100, vibrate 500.
	 notification.vibrate = new long[] {100, 200, 100, 500};
	 
	 notification.flags |= Notification.FLAG_SHOW_LIGHTS;
	 notification.ledARGB = Color.GREEN;
	 notification.ledOnMS = 300;
	 notification.ledOffMS = 1000;
	 
	 // The fixed id 0 means each new notification replaces the previous one.
	 notificationManager.notify(0, notification);      
	}

	/**
	* Method called on device registered
	**/
	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(TAG, "Device registered: regId = " + registrationId);
		Log.i(TAG, "Dispositivo registrado con GCM");
		Log.d("NAME", String.valueOf(DeviceRegistration.deviceParams.get("name")));
	    Log.d("EMAIL", String.valueOf(DeviceRegistration.deviceParams.get("email")));

	    ServerClient.register(context, DeviceRegistration.deviceParams, registrationId);
	}

	/**
	* Method called on device unregistred
	* */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "Device unregistered");
		Log.i(TAG, getString(StringResources.gcm_unregistered));
		ServerClient.unregister(context, registrationId);
	}

	/**
	* Method called on Receiving a new message
	* */
	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i(TAG, "Mensaje recibido");
		String  message = intent.getExtras().getString("text");
		
		// A missing accion extra defaults to "0", which sends the next tap to the app's launch
		// screen.
		String[] actionParts =  intent.getExtras().getString("accion", "0").split(";");
		handleActions(actionParts,context);
		
		context.sendBroadcast(new Intent("com.example.push.DISPLAY_MESSAGE").putExtra("message", message));
		
	    Log.v("notificacion", "Texto recibido en el móvil: "+message);
		showNotification(context, message);
	}

	/**
	* Method called on receiving a deleted message
	* */
	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i(TAG, "Received deleted messages notification");
		Log.i("gcm_deleted", getString(StringResources.gcm_deleted, total));
		showNotification(context, getString(StringResources.gcm_deleted, total));
	}

	/**
	 * Method called when an error is produced
	 * */
	@Override
	public void onError(Context context, String errorId) {	
		Log.i(TAG, "Received error: " + errorId);
		Log.i(TAG, getString(StringResources.gcm_error, errorId));
	}

	/**
	 * Method called to notify errors during registration
	 * */
	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i(TAG, "Received recoverable error: " + errorId);
		Log.i(TAG, getString(StringResources.gcm_recoverable_error, errorId));
		return super.onRecoverableError(context, errorId);
	}

}
