/*
 * Chrome client for WebViewPush that copies page-load progress into the shared progress bar and
 * loading text. It shows both while a page loads and hides them at 100.
 */
package com.bradezo.testgcminter.navegacion;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PushChromeClient extends WebChromeClient {

    final WebViewPush activity;

    PushChromeClient(WebViewPush activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress){
        // Re-shows the indicators only if they were GONE, e.g. a page reached 100 and a new link
        // then starts loading at 10.
        if(progress < 100 && activity.progressBar.getVisibility() == View.GONE){
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.loadingText.setVisibility(View.VISIBLE);
        }

        activity.progressBar.setProgress(progress);
        if(progress == 100) {
            activity.progressBar.setVisibility(View.GONE);
            activity.loadingText.setVisibility(View.GONE);
        }
    }

}
