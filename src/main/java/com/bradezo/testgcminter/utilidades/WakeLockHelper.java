package com.bradezo.testgcminter.utilidades;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

/**
 * helper class used to acquire/release the wake lock
 */
abstract public class WakeLockHelper {

    private static WakeLock wakeLock;

    /**
     * Release the Wake lock
     */
    public static void releaseWakeLock() {

        if (wakeLock != null) {
            wakeLock.release();
        }

        wakeLock = null;
    }


    /**
     * Acquire a new wake lock
     */
    public static void acquireWakeLock(Context context) {

        // Release first
        if (wakeLock != null) {
            wakeLock.release();
        }

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK, "WakeLock");
        wakeLock.acquire();
    }
}
