package com.bradezo.admoblibrary;

/** Loads a new interstitial. */
class InterstitialReloader implements Runnable {

	@Override
	public void run() {
		AdmobEngine.loadInterstitial();
	}
}
