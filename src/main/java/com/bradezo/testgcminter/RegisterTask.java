package com.bradezo.testgcminter;

import android.app.Activity;
import android.os.AsyncTask;

class RegisterTask extends AsyncTask<Void, Void, Void> {
    final RegistrarGMCRedirigir registrar;
    private final boolean withData;
    private final Activity activity;
    private final String regId;

    RegisterTask(RegistrarGMCRedirigir registrar, boolean withData, Activity context, String regId) {
        this.registrar = registrar;
        this.withData = withData;
        this.activity = context;
        this.regId = regId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (withData) {

            ServerClient.register(activity.getApplicationContext(), DeviceRegistration.deviceParams, regId);
         }
        else {
            ServerClient.unregister(activity.getApplicationContext(),regId);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        registrar.registrationTask = null; }
}
