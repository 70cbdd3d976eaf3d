/*
 * Shows RegistrarReceptorActivity.redirectUrl in a zoomable WebView. It hands the progress bar,
 * close button and text view to its page and chrome clients. Taps on the close button go to
 * SplashClickListener and taps on the page go to WebLinkClickListener.
 */
package com.bradezo.testgcminter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WebViewIntersticial extends Activity {
	
	Intent intent; 
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(PushLayoutResources.activity_web_view_intersticial);
		
		ProgressBar progressBar;
		TextView textView;
		ImageView closeButton;
		
		textView = (TextView) findViewById (WebViewIdResources.textoweb);
		closeButton = (ImageView) findViewById(WebViewIdResources.botonCerrarWebView);
		progressBar = (ProgressBar) findViewById(WebViewIdResources.progressweb);
		
		WebView webView;
		webView = (WebView) findViewById(WebViewIdResources.web_engine);
		// Zoom support here, together with the built-in zoom controls set below, lets the user
		// zoom both by pinching and with the on-screen controls.
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		// With the wide viewport on, the smallest initial scale opens the page zoomed out.
		webView.setInitialScale(1);
		webView.loadUrl(RegistrarReceptorActivity.redirectUrl);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		
		closeButton.setOnClickListener(new SplashClickListener(this));
		webView.setOnClickListener(new WebLinkClickListener(this));
		 
		webView.setWebViewClient(new IntersticialWebClient(WebViewIntersticial.this, progressBar, closeButton, textView));
		webView.setWebChromeClient(new IntersticialChromeClient(WebViewIntersticial.this, progressBar, textView));
		
	}
	
}
