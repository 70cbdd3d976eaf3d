/*
 * Starts the ad-free purchase on the host activity when clicked, but only while the shared ad
 * banner layout is enabled.
 */
package com.ralvinix.whattheface.activities;

import android.view.View;

class AdLayoutClickListener implements View.OnClickListener{
	final SettingsFragment fragment;
	AdLayoutClickListener(SettingsFragment frag){
		this.fragment=frag;
	}
	@Override
	public void onClick(View v) {
		if(SettingsFragment.adMobLayout.isEnabled()){
			((Controladora) fragment.getActivity()).purchaseWithoutAds();
		}
	}
}
