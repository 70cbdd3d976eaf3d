package com.ralvinix.whattheface.activities;

import android.view.View;

/**
 * Opens the website, as the website row of the settings list does.
 */
class WebsiteLinkClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	WebsiteLinkClickListener(SettingsFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onClick(View v) {
		fragment.handleOption(2);
	}
}
