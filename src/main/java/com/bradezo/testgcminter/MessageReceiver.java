/*
 * Broadcast receiver bound to RegistrarReceptorActivity. On each incoming broadcast it reads the
 * message extra, then takes and drops a wake lock through the activity's application context.
 */
package com.bradezo.testgcminter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradezo.testgcminter.utilidades.WakeLockHelper;

class MessageReceiver extends BroadcastReceiver {
    final RegistrarReceptorActivity activity;


    MessageReceiver(RegistrarReceptorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getExtras().getString("message");
        WakeLockHelper.acquireWakeLock(activity.getApplicationContext());
        WakeLockHelper.releaseWakeLock();
    }
}
