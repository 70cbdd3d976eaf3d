/*
 * When clicked while the ad banner layout is enabled, gives the banner layout and the close button
 * to the billing object, then starts the ad-free purchase on the host activity.
 */
package com.ralvinix.whattheface.activities;

import android.view.View;

class BuyClickListener implements View.OnClickListener{
	final SettingsFragment fragment;
	BuyClickListener(SettingsFragment frag) {
		this.fragment=frag;
	}
	
	@Override
	public void onClick(View v) {
		if(SettingsFragment.adMobLayout.isEnabled()){
			Controladora.getBilling().adLayout=SettingsFragment.adMobLayout;
			Controladora.getBilling().closeAdButton=SettingsFragment.closeAdButton;
			((Controladora) fragment.getActivity()).purchaseWithoutAds();
		}
	}
}
