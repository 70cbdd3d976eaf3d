/*
 * Click handler that opens the SplashIntersticial screen from the interstitial. It stores the
 * launch intent in the interstitial's intent field and starts it for a result with request code 0,
 * so the outcome comes back to the interstitial.
 */
package com.bradezo.testgcminter;

import android.content.Intent;
import android.view.View;

import com.bradezo.testgcminter.navegacion.SplashIntersticial;

class SplashClickListener implements View.OnClickListener {
    final WebViewIntersticial intersticial;

    SplashClickListener(WebViewIntersticial activity) {
        this.intersticial = activity;
    }

    @Override
    public void onClick(View view) {
        intersticial.intent = new Intent(intersticial.getApplicationContext(), SplashIntersticial.class);
        intersticial.startActivityForResult(intersticial.intent, 0);
    }
}
