/*
 * Click handler that opens RegistrarReceptorActivity.redirectUrl with an ACTION_VIEW intent and
 * keeps the intent in the interstitial's intent field. The static URL is read at click time, not
 * when the listener is built.
 */
package com.bradezo.testgcminter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebLinkClickListener implements View.OnClickListener {
    final WebViewIntersticial intersticial;

    WebLinkClickListener(WebViewIntersticial activity) {
        this.intersticial = activity;
    }

    @Override
    public void onClick(View view) {
        intersticial.intent = new Intent(Intent.ACTION_VIEW, Uri.parse(RegistrarReceptorActivity.redirectUrl));
        intersticial.startActivity(intersticial.intent);
    }
}
