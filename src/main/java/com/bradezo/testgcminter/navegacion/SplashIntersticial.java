/*
 * Full-screen web interstitial that loads the URL from the urlInter extra into a zoomable WebView
 * with JavaScript enabled. It finishes when its close button is tapped or as soon as it is paused.
 */
package com.bradezo.testgcminter.navegacion;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bradezo.testgcminter.PushLayoutResources;
import com.bradezo.testgcminter.WebViewIdResources;

//WEBVIEW INTERSTITIAL
public class SplashIntersticial extends Activity {

	public Boolean isReady = false;
	ImageView closeButton;
	private WebView webView;
	private String url;

	private void setupWebView() {
		webView.loadUrl(url);

		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		// An initial scale of 1 together with a wide viewport starts the page zoomed out to fit
		// its width.
		webView.setInitialScale(1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// SplashWebViewClient reaches closeButton through this activity, and the button is
		// assigned just after this setup runs.
		webView.setWebViewClient(new SplashWebViewClient(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(PushLayoutResources.splash_layout);
		webView = (WebView) findViewById(WebViewIdResources.web_engine);
		// Set by InterstitialConfigTask. getStringExtra gives null when the launching Intent lacks
		// this extra.
		url = getIntent().getStringExtra("urlInter");
		setupWebView();

		closeButton = (ImageView) findViewById(WebViewIdResources.botonCerrarWebView);
		closeButton.setOnClickListener(new CloseSplashListener(this));
	}

 	@Override
	protected void onPause() {
		// Finishing on pause means any departure ends the interstitial, including opening a link
		// in another app.
		finish();
		super.onPause();
	}

}
