/*
 * Passes a tap on the settings options list to handleOption with the row position, which is 0 to 3
 * because settingsList has no header view.
 */
package com.ralvinix.whattheface.activities;

import android.view.View;
import android.widget.AdapterView;

class SettingsItemClickListener implements AdapterView.OnItemClickListener{
	
	final SettingsFragment fragment;
	SettingsItemClickListener(SettingsFragment frag){
		this.fragment=frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			final int position, final long id) {
		fragment.handleOption(position);	
	}

}
