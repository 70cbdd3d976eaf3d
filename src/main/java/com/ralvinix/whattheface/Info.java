/*
 * Shows the info layout as the about screen, with no other behaviour.
 */
package com.ralvinix.whattheface;

import android.app.Activity;
import android.os.Bundle;

/**
 * About the app.
 */
public class Info extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
	}
}
