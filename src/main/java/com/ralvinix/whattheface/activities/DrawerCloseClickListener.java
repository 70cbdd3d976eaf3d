/*
 * Opens the left drawer of the settings screen's static drawer layout whenever the view it is
 * attached to is tapped.
 */
package com.ralvinix.whattheface.activities;

import android.view.Gravity;
import android.view.View;

class DrawerCloseClickListener implements View.OnClickListener{
	final SettingsFragment fragment;
	DrawerCloseClickListener(SettingsFragment frag){
		this.fragment=frag;
	}
	@Override
	public void onClick(View v) {
		SettingsFragment.drawerLayout.openDrawer(Gravity.LEFT);
		
	}
	
}
