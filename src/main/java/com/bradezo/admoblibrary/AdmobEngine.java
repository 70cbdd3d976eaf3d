/*
 * Static helper that adds AdMob banners to a holder layout and runs an interstitial cycle.
 * setupInterstitial stores the ad and a status button in static fields, then starts a load.
 * InterstitialAdListener enables the button once the ad has loaded. showInterstitial displays the
 * ad and posts InterstitialReloader, which loads the next ad five seconds later. showInterstitial
 * and loadInterstitial read those static fields, so setupInterstitial has to be called first.
 */
package com.bradezo.admoblibrary;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobEngine extends Activity {

	/**
	 * Status button shared with InterstitialAdListener, which sets its text and enabled state from
	 * each load result.
	 */
	static Button interstitialButton = null;
	static AdRequest adRequest = null;

	private static InterstitialAd interstitialAd = null;

	public static void setupInterstitial(Activity activity, InterstitialAd interstitAd,
			Button interstitButton) {

		// A null button is replaced by a new Button that sits in no layout, so status updates
		// still have a target but nothing appears on screen.
		if (interstitButton != null)
			interstitialButton = interstitButton;
		else
			interstitialButton = new Button(activity);

		interstitialAd = interstitAd;

		// Set an AdListener.
		interstitialAd.setAdListener(new InterstitialAdListener());

		interstitialButton.setEnabled(false);

		loadInterstitial();
	}

	public static void showInterstitial() {

		interstitialButton.setText("Interstitial Not Ready");
		interstitialButton.setEnabled(false);

		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			// The Handler binds to the calling thread's looper; 5000 ms after showing, a fresh
			// load starts so the next click has an ad.
			new Handler().postDelayed(new InterstitialReloader(), 5000);
		} else {
			Log.d("InterstitialSample", "Interstitial ad was not ready to be shown.");
		}
	}

	public static void loadInterstitial() {

		interstitialButton.setText("Loading Interstitial...");
		interstitialButton.setEnabled(false);

		// This local request shadows the static adRequest field, so interstitial loads never
		// overwrite the banner request.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Codes 0 to 3 map to short texts for the log; any other code falls through the switch and
	 * returns the initial value.
	 */
	static String errorMessage(int errorCode) {
		String errorMessage = "";
		switch (errorCode) {
		case 0:
			errorMessage = "Internal error";
			break;
		case 1:
			errorMessage = "Invalid request";
			break;
		case 2:
			errorMessage = "Network Error";
			break;
		case 3:
			errorMessage = "No fill";
			break;
		}
		return errorMessage;
	}

	public static void showBanner(Activity activity, AdView mAdView,
			LinearLayout adMobHolderLayout, boolean testAd) {
		RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// testAd selects a request that marks the emulator as a test device; otherwise a plain
		// request is built and stored in the shared adRequest.
		if (testAd) {

			adRequest =
			new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

			mAdView.loadAd(adRequest);

		} else
			adRequest = new AdRequest.Builder().build();

		adMobHolderLayout.addView(mAdView, adLayoutParams);

		mAdView.loadAd(adRequest);
	}

	/**
	 * Works like showBanner, but builds the smart-banner AdView itself from the given unit id.
	 */
	public static void createBanner(Activity activity, String bannerID,
			LinearLayout adMobHolderLayout, boolean testAd) {
		AdView mAdView = new AdView(activity);
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId(bannerID);
		RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		if (testAd) {

			adRequest =
			new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

			mAdView.loadAd(adRequest);
		} else
			adRequest = new AdRequest.Builder().build();

		adMobHolderLayout.addView(mAdView, adLayoutParams);

		mAdView.loadAd(adRequest);
	}
}
