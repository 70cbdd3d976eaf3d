/*
 * Passes every drawer event to the fragment's drawer toggle. On open and close it also updates the
 * action bar label, the fragment's drawerOpen flag, the focusability of the main screen's drawer
 * layout, and whether exiting is allowed.
 */
package com.ralvinix.whattheface.activities;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerStateListener2 implements DrawerLayout.DrawerListener{
	final SettingsFragment fragment;
	DrawerStateListener2(SettingsFragment frag){
		this.fragment=frag;
	}
		@Override
		public void onDrawerStateChanged(int newState) {
			fragment.drawerToggle.onDrawerStateChanged(newState);
		}
		@Override
		public void onDrawerSlide(View drawerView, float slideOffset) {
			fragment.drawerToggle.onDrawerSlide(drawerView, slideOffset);
		}
		@Override
		public void onDrawerClosed(View drawerView) {
			fragment.drawerToggle.onDrawerClosed(drawerView);
			fragment.actionBarHelper.showSubtitle();
			// drawerOpen is the flag that DrawerToggleClickListener2 reads to choose between
			// closing and opening.
			fragment.drawerOpen=false;
			MainFragment.drawerLayout.setFocusable(true);
			MainFragment.drawerLayout.setFocusableInTouchMode(true);
			Controladora.setExitAllowed(true);	
		}
		@Override
		public void onDrawerOpened(View drawerView) {
		fragment.drawerToggle.onDrawerOpened(drawerView);
		fragment.actionBarHelper.showTitle();
		fragment.drawerOpen=true;
		// While the drawer is open, the main drawer layout cannot take focus and exiting is
		// disallowed; onDrawerClosed turns both back on.
		MainFragment.drawerLayout.setFocusable(false);
		MainFragment.drawerLayout.setFocusableInTouchMode(false);
		Controladora.setExitAllowed(false);	
		}
		
}
