/*
 * Handles page events for the interstitial WebView. The progress bar is shown while resources
 * load. When the page finishes, the bar and loading text disappear and the close button becomes
 * visible.
 */
package com.bradezo.testgcminter;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class IntersticialWebClient extends WebViewClient {
    final WebViewIntersticial intersticial;
    private final ProgressBar progressBar;
    private final ImageView closeButton;
    private final TextView loadingText;

    IntersticialWebClient(WebViewIntersticial activity, ProgressBar progressBar,
                          ImageView closeButton, TextView loadingText) {
        this.intersticial = activity;
        this.progressBar = progressBar;
        this.closeButton = closeButton;
        this.loadingText = loadingText;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // Fires for every resource, so the bar can reappear after onPageFinished hid it if the
        // page keeps loading content.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets this WebView load every link itself instead of handing it to
        // another app.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }


}
