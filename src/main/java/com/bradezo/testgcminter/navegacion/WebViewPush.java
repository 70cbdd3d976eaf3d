/*
 * Web screen opened for a push. It loads the stored redirect URL into a zoomable WebView with
 * JavaScript enabled. PushChromeClient and PushWebViewClient drive the progress bar, loading text
 * and close button through package-private fields. The close button goes through
 * PushCloseListener, which may open the activity named in preferences before finishing.
 */
package com.bradezo.testgcminter.navegacion;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradezo.testgcminter.PushLayoutResources;
import com.bradezo.testgcminter.RegistrarReceptorActivity;
import com.bradezo.testgcminter.WebViewIdResources;

public class WebViewPush extends Activity{
	
	private WebView webView;
	ProgressBar progressBar;
	TextView loadingText;
	ImageView closeButton; 
	String activityName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(PushLayoutResources.activity_web_view_push);

        loadingText = (TextView) findViewById(WebViewIdResources.textoweb);
		closeButton = (ImageView) findViewById(WebViewIdResources.botonCerrarWebView);
		
		progressBar = (ProgressBar) findViewById(WebViewIdResources.progressweb);
		// Starts visible so progress shows before the chrome client's first callback;
		// PushChromeClient hides it at 100.
		progressBar.setVisibility(View.VISIBLE);
		webView = (WebView) findViewById(WebViewIdResources.web_engine);

		// The URL is RegistrarReceptorActivity's static redirectUrl, read when this screen is
		// created.
		webView.loadUrl(RegistrarReceptorActivity.redirectUrl);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setInitialScale(1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		
		SharedPreferences settings = this.getSharedPreferences("settings",
				Context.MODE_PRIVATE);
		// Null when nameact was never stored; closing then only finishes this screen.
		activityName = settings.getString("nameact",null);
		
		closeButton.setOnClickListener(new PushCloseListener(this));
        webView.setOnClickListener(new NoOpClickListener(this));
		webView.setWebViewClient(new PushWebViewClient(this));
		webView.setWebChromeClient(new PushChromeClient(this));
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen directly. It never steps through WebView history and never
		// opens the activity the close button may launch.
		if ((event.getKeyCode()) == KeyEvent.KEYCODE_BACK) {
		    finish();
		    return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
