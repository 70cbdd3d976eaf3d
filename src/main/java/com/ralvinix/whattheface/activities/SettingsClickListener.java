/*
 * On click, asks the host activity to show fragment index 1; the host activity must be a
 * Controladora for the cast to succeed.
 */
package com.ralvinix.whattheface.activities;

import android.view.View;

class SettingsClickListener implements View.OnClickListener{
	final SettingsFragment fragment;
	SettingsClickListener(SettingsFragment frag){
		this.fragment=frag;
	}

	@Override
	public void onClick(View v) {
		((Controladora) fragment.getActivity()).showFragment(1);
		
	}
}
