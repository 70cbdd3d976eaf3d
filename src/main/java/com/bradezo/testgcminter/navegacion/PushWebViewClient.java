/*
 * Web view client for WebViewPush. It updates the loading label as resources load and reveals the
 * close button once a page finishes. It sends market links to a store app, with a web fallback.
 */
package com.bradezo.testgcminter.navegacion;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PushWebViewClient extends WebViewClient {

    final WebViewPush activity;

    PushWebViewClient(WebViewPush activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url){
        view.getUrl();
        // The percentage is whatever PushChromeClient last set on the bar, e.g. "Cargando... 40%".
        activity.loadingText.setText("Cargando... "+activity.progressBar.getProgress()+"%");
    }

    @Override
    public void onPageFinished(WebView view, String url){
        // Hides the indicators here as well as in PushChromeClient at 100, so the close button
        // appears together with the finished page.
        activity.progressBar.setVisibility(View.GONE);
        activity.closeButton.setVisibility(View.VISIBLE);
        activity.loadingText.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean resultado = false;
        // A market link goes to any app that handles ACTION_VIEW for it, and returning true keeps
        // the WebView from loading it itself.
        if (Uri.parse(url).getScheme().equals("market")){
            try{
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                Activity host = (Activity) view.getContext();
                host.startActivity(intent);
                resultado = true;
            }catch (ActivityNotFoundException anfe){
                Uri.parse(url);
                view.loadUrl("https://play.google.com/store/apps/" + url.replace("market://", ""));
            }
        }else{
            // Other URLs are loaded in this same view. This branch and the fallback both return
            // false.
            view.loadUrl(url);
        }
        return resultado;
    }

}
