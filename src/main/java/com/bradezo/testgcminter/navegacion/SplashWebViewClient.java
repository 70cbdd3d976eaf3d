/*
 * Web view client for SplashIntersticial. It reveals the close button once a page finishes and
 * decides where followed links go. Market links go to a store app, and later http links leave the
 * interstitial for the system viewer.
 */
package com.bradezo.testgcminter.navegacion;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SplashWebViewClient extends WebViewClient {

    final SplashIntersticial activity;

    SplashWebViewClient(SplashIntersticial activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url){
        super.onPageFinished(view, url);

        // Only an INVISIBLE button is changed; a GONE or already VISIBLE one is left alone.
        if (activity.closeButton.getVisibility() == View.INVISIBLE){
            activity.closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean resultado = false;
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
            // A non-empty current URL means a page is already showing. A further link containing
            // http, which includes https, is then opened outside with no animation, and the
            // interstitial finishes.
            if(!TextUtils.isEmpty(view.getUrl()) && url.contains("http")){
                Uri uri = Uri.parse(url);
                Intent nuevo = new Intent(Intent.ACTION_VIEW, uri);
                nuevo.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivityForResult(nuevo, 0);
                activity.overridePendingTransition(0, 0);
                activity.finish();
            }
            // This still runs after finish is requested, because finish does not stop the method.
            view.loadUrl(url);
        }
        return resultado;
    }

}
