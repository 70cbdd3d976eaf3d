/*
 * Each click builds a fresh RatePromptHelper, and so a fresh task, because an AsyncTask can
 * execute only once; outside test mode each click also counts as a launch.
 */
package com.ralvinix.appidialog;

import android.view.View;

class LaunchClickListener implements View.OnClickListener {
	final LayMainActivity activity;

	LaunchClickListener(LayMainActivity activity) {
		 this.activity=activity;
		
	}

	@Override
	public void onClick(View v) {
		RatePromptHelper ratePrompt= new RatePromptHelper(activity);
		ratePrompt.showPrompt("http://popups.example/appoptext/popup.php?");
		
	}

}
