/*
 * Runs a server registration or unregistration for RegistrarReceptorActivity off the UI thread. It
 * then clears the activity's registrationTask field, which marks that no request is in flight.
 */
package com.bradezo.testgcminter;

import android.content.Context;
import android.os.AsyncTask;

class RegisterReceptorTask extends AsyncTask<Void, Void, Void> {
    final RegistrarReceptorActivity activity;
    private final boolean register;
    private final Context context;
    private final String regId;

    RegisterReceptorTask(RegistrarReceptorActivity activity, boolean register, Context context, String regId) {
        this.activity = activity;
        this.register = register;
        this.context = context;
        this.regId = regId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (register) {

            // Reads the static DeviceRegistration.deviceParams when it runs, so a
            // DeviceRegistration must have collected them first.
            ServerClient.register(context, DeviceRegistration.deviceParams, regId);
        } else {
            ServerClient.unregister(context, regId);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // onPostExecute runs on the UI thread, so this reset happens on the same thread as the
        // activity's own code.
        activity.registrationTask = null;
    }
}
