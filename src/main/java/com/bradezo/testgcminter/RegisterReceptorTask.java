package com.bradezo.testgcminter;

import android.content.Context;
import android.os.AsyncTask;

class RegisterReceptorTask extends AsyncTask<Void, Void, Void> {
    final RegistrarReceptorActivity activity;
    private final boolean withData;
    private final Context context;
    private final String regId;

    RegisterReceptorTask(RegistrarReceptorActivity activity, boolean withData, Context context, String regId) {
        this.activity = activity;
        this.withData = withData;
        this.context = context;
        this.regId = regId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (withData) {

            ServerClient.register(context, DeviceRegistration.deviceParams, regId);
        } else {
            ServerClient.unregister(context, regId);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.registrationTask = null;
    }
}
