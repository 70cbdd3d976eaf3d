/*
 * Wraps the host activity's support action bar for the settings screen and keeps two labels, a
 * fixed title and a changeable subtitle. It shows one or the other on both the bar and the
 * fragment's custom title TextView. setupActionBar must run before showSubtitle or showTitle,
 * because it loads the title and assigns fragment.actionBarTitle.
 */
package com.ralvinix.whattheface.activities;

import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.ralvinix.whattheface.R;

class ActionBarHelper2 {
	final ActionBar bar;
	final SettingsFragment fragment;
	private CharSequence subtitle,title;
	ActionBarHelper2(SettingsFragment frag){
		this.fragment=frag;
		// The cast requires the fragment to be attached to a SherlockFragmentActivity when the
		// helper is built.
		bar=((SherlockFragmentActivity)frag.getActivity()).getSupportActionBar();
	}

		public void setupActionBar(){
			bar.setIcon(R.drawable.menu);
			bar.setDisplayHomeAsUpEnabled(false);
			bar.setHomeButtonEnabled(true);
			title=fragment.getActivity().getString(R.string.title_cat);
			subtitle=fragment.getActivity().getString(R.string.ajustes);
			bar.setTitle(subtitle);
			// Requires a custom view to be set on the action bar already; the TextView found there
			// is stored on the fragment so that selectCategory can write to it too.
			fragment.actionBarTitle =(TextView) bar.getCustomView().findViewById(R.id.txt_act);
			fragment.actionBarTitle.setText(subtitle.toString());
	
	}
	/**
	 * Only stores the text; it appears on the bar at the next showSubtitle call.
	 */
	public void setSubtitle(CharSequence sub){
		this.subtitle=sub;
	}
	public void showSubtitle(){	
		bar.setTitle(subtitle);		
		fragment.actionBarTitle.setText(subtitle.toString());
	}
	public void showTitle(){
		bar.setTitle(title);
		fragment.actionBarTitle.setText(title);
		
	}
}
