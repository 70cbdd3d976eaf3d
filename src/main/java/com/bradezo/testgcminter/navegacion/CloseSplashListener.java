/*
 * Click handler for the interstitial's close button: it hides that button, then finishes the
 * SplashIntersticial activity it was given.
 */
package com.bradezo.testgcminter.navegacion;

import android.view.View;

class CloseSplashListener implements View.OnClickListener {

    final SplashIntersticial activity;

    CloseSplashListener(SplashIntersticial activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeButton.setVisibility(View.INVISIBLE);
        activity.finish();
    }

}
