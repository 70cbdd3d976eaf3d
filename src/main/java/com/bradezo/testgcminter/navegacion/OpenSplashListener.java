/*
 * Click handler that opens SplashIntersticial for a result. It stores the launch Intent in
 * PostPushActivity1's package-private intent field before starting it.
 */
package com.bradezo.testgcminter.navegacion;

import android.content.Intent;
import android.view.View;

class OpenSplashListener implements View.OnClickListener {

    final PostPushActivity1 activity;

    OpenSplashListener(PostPushActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.intent = new Intent(activity.getApplicationContext(), SplashIntersticial.class);
        activity.startActivityForResult(activity.intent, 0);
    }

}
