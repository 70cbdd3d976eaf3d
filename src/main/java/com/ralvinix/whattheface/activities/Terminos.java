/*
 * Shows the terms page by loading the address held in the urltermins string resource into the
 * layout's web view.
 */
package com.ralvinix.whattheface.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.ralvinix.whattheface.R;

/**
 * The terms and conditions page.
 */
public class Terminos extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terminos);
		((WebView) findViewById(R.id.web_engine)).loadUrl(getString(R.string.urltermins));
	}
}
