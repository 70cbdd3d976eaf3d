/*
 * Toggles the settings screen's left drawer from the action bar button. It closes the drawer when
 * the fragment's drawerOpen flag is set and opens it otherwise; DrawerStateListener2 keeps that
 * flag up to date.
 */
package com.ralvinix.whattheface.activities;

import android.view.Gravity;
import android.view.View;

class DrawerToggleClickListener2 implements View.OnClickListener{

	final SettingsFragment fragment;
	DrawerToggleClickListener2(SettingsFragment frag){
		this.fragment=frag;
	}
	
	@Override
	public void onClick(View v) {
		if(fragment.drawerOpen) 
			SettingsFragment.drawerLayout.closeDrawer(Gravity.LEFT);
		else 
			SettingsFragment.drawerLayout.openDrawer(Gravity.LEFT);	
		
	}
	
}
