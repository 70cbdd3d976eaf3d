/*
 * Listener that AdmobEngine.setupInterstitial attaches to the interstitial. Each load result is
 * logged and shown on the shared status button, which is enabled only after a successful load.
 */
package com.bradezo.admoblibrary;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/** Listens to events on the InterstitialAd, logs them, and performs actions. */
class InterstitialAdListener extends AdListener {

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.d("InterstitialSample",
				String.format("onAdFailedToLoad (%s)", AdmobEngine.errorMessage(errorCode)));
		AdmobEngine.interstitialButton.setText("Ad Failed to Load");
		AdmobEngine.interstitialButton.setEnabled(false);
	}

	@Override
	public void onAdLoaded() {
		Log.d("InterstitialSample", "onAdLoaded");
		AdmobEngine.interstitialButton.setText("Show Interstitial");
		AdmobEngine.interstitialButton.setEnabled(true);
	}
}
