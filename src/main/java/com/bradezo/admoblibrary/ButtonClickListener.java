package com.bradezo.admoblibrary;

import android.view.View;

/** Shows the interstitial if it is loaded, otherwise does nothing. */
class ButtonClickListener implements View.OnClickListener {

	final AdmobActivity activity;

	ButtonClickListener(AdmobActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.interstitial.isLoaded()) {
			AdmobEngine.showInterstitial();
		}
	}
}
