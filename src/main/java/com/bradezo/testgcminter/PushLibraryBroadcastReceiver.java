package com.bradezo.testgcminter;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

/**
* This class is used to start GCM service
* */
public class PushLibraryBroadcastReceiver extends GCMBroadcastReceiver  {

/**
* Returns the name of the service that handles the GCM intents
* */
@Override
protected String getGCMIntentServiceClassName(Context context) {
return "com.bradezo.testgcminter.GCMIntentService";
}
}
