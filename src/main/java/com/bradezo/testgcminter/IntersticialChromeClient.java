/*
 * Drives the interstitial's progress bar and percentage label from the WebView's load progress.
 * Both are shown while the page loads and hidden when it completes.
 */
package com.bradezo.testgcminter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

class IntersticialChromeClient extends WebChromeClient {
    final WebViewIntersticial intersticial;
    private final ProgressBar progressBar;
    private final TextView progressText;

    IntersticialChromeClient(WebViewIntersticial activity, ProgressBar progressBar,
                             TextView progressText) {
        this.intersticial = activity;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Below 100 the bar and text are re-shown on every update; for example, 42 shows
        // "Cargando... 42%".
        if (newProgress < 100) {
            progressBar.setVisibility(View.VISIBLE);
            progressText.setText("Cargando... " + (newProgress + "%"));
            progressText.setVisibility(View.VISIBLE);
        }

        progressBar.setProgress(newProgress);
        // Only exactly 100 hides them, and the label keeps the last partial value rather than
        // showing 100%.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
        }

    }


}
