/*
 * Records the ver_terminos event with EventTracker, then starts the Terminos activity through the
 * fragment, which must be attached for getActivity() to supply a context.
 */
package com.ralvinix.whattheface.activities;

import android.content.Intent;
import android.view.View;

import com.ralvinix.whattheface.utils.EventTracker;

class TermsClickListener2 implements View.OnClickListener{
	final SettingsFragment fragment;
	
	TermsClickListener2(SettingsFragment frag){
		this.fragment=frag;
	}
	@Override
	public void onClick(View v) {
		EventTracker.trackEvent(fragment.getActivity(), "ver_terminos"); 
		Intent intent = new Intent(fragment.getActivity(), Terminos.class);
		fragment.startActivity(intent);
		
	}
	
}
