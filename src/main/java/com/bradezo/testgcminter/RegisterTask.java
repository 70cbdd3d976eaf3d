/*
 * Same background register or unregister flow as RegisterReceptorTask, but for
 * RegistrarGMCRedirigir. It passes the activity's application context to ServerClient rather than
 * the activity itself.
 */
package com.bradezo.testgcminter;

import android.app.Activity;
import android.os.AsyncTask;

class RegisterTask extends AsyncTask<Void, Void, Void> {
    final RegistrarGMCRedirigir registrar;
    private final boolean register;
    private final Activity activity;
    private final String regId;

    RegisterTask(RegistrarGMCRedirigir registrar, boolean register, Activity activity, String regId) {
        this.registrar = registrar;
        this.register = register;
        this.activity = activity;
        this.regId = regId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (register) {

            ServerClient.register(activity.getApplicationContext(), DeviceRegistration.deviceParams, regId);
         }
        else {
            ServerClient.unregister(activity.getApplicationContext(),regId);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Clearing the field after completion lets the owner start another task. It is not cleared
        // if the task is cancelled, because AsyncTask then calls onCancelled instead of
        // onPostExecute.
        registrar.registrationTask = null; }
}
