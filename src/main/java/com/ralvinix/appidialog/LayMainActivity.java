/*
 * Main screen: on creation it runs the rating prompt check once against the popup URL, then wires
 * the button so each press runs the check again through LaunchClickListener.
 */
package com.ralvinix.appidialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class LayMainActivity extends Activity {

	Button button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.lay_main);
		final RatePromptHelper ratePrompt= new RatePromptHelper(this);
		ratePrompt.showPrompt("http://popups.example/appoptext/popup.php?");
		
		button = (Button) findViewById(ViewIds.boton);
		button.setOnClickListener(new LaunchClickListener(this));
	}


}
