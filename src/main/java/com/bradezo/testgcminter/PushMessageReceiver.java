/*
 * Receiver that RegistrarGMCRedirigir registers for DISPLAY_MESSAGE broadcasts. Each broadcast
 * makes WakeLockHelper acquire a wake lock to wake the screen, then release it straight away.
 */
package com.bradezo.testgcminter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradezo.testgcminter.utilidades.WakeLockHelper;

class PushMessageReceiver extends BroadcastReceiver {

	@Override
    public void onReceive(Context context, Intent intent) {

        intent.getExtras().getString("message");
    	
        // Waking up the screen
        WakeLockHelper.acquireWakeLock(context);
		WakeLockHelper.releaseWakeLock();
    }

}
