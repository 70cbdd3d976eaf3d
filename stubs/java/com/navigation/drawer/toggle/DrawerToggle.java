/*
 * Stand-in for the drawer toggle the project took from outside, on the support library's
 * ActionBarDrawerToggle: it also takes ActionBarSherlock's menu items.
 */
package com.navigation.drawer.toggle;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

public class DrawerToggle extends ActionBarDrawerToggle {

	private final DrawerLayout drawerLayout;

	public DrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
			int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.drawerLayout = drawerLayout;
	}

	/** The home item opens or closes the drawer. */
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		if (item != null && item.getItemId() == android.R.id.home && isDrawerIndicatorEnabled()) {
			if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
				drawerLayout.closeDrawer(GravityCompat.START);
			} else {
				drawerLayout.openDrawer(GravityCompat.START);
			}
			return true;
		}
		return false;
	}
}
