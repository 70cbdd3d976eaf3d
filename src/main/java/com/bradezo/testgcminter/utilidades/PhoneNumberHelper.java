/*
 * Returns the device's line number. When that number is null or empty, it shows a toast on the
 * main thread and falls back to the subscriber ID.
 */
package com.bradezo.testgcminter.utilidades;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

public class PhoneNumberHelper {

    public static String getPhoneNumber(final Context context) {
        TelephonyManager phoneMgr =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // This value is kept only if getLine1Number throws NullPointerException, e.g. when
        // phoneMgr is null. A null or empty return from that call replaces it and triggers the
        // fallback.
        String phoneNumber = "0000000000";
        try {
            phoneNumber = phoneMgr.getLine1Number();
        } catch (NullPointerException npe) {
            Log.e("nolinea", "Imposible de obtener el n\ufffd de l\ufffdnea, podr\ufffda no haber red");
        }

        if (phoneNumber == null || phoneNumber.equals("")) {
            Log.e("nolinea", "Imposible de obtener el nº de l\ufffdnea, podría no haber red");
            // Posted to the main looper so the toast can show even when this runs on a background
            // thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    Toast.makeText(context, "No hay red disponible, por favor, inténtelo más tarde", Toast.LENGTH_SHORT).show();
                }
            });
            // The subscriber ID may itself be null, and it is returned as is.
            phoneNumber = phoneMgr.getSubscriberId();
        }
        return phoneNumber;
    }
}
