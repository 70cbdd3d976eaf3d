/*
 * Builds a screen with a smart banner and an interstitial tied to a button, and hands both to
 * AdmobEngine. AdmobEngine's static fields then carry the button and the ad between the load
 * listener, the click handler and the reload timer.
 */
package com.bradezo.admoblibrary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobActivity extends Activity {

	Button button;
	InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutResources.activity_admob);

		// Find the views
		LinearLayout adMobHolderLayout = (LinearLayout) findViewById(IdResources.adMobLayout);
		button = (Button) findViewById(IdResources.btn);

		//Setting up Google AdMob
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);

		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		AdmobEngine.showBanner(this, adView, adMobHolderLayout, true);


		// Create the interstitial
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		// This must run before the click listener is set, because showing the ad reads the ad and
		// button that this call stores in AdmobEngine.
		AdmobEngine.setupInterstitial(this, interstitial, button);

		// Set the button click listener
		button.setOnClickListener(new ButtonClickListener(this));
	}

}
