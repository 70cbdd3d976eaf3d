/*
 * Handles taps on the settings screen's category drawer list. It maps the tapped row to a category
 * index, stores that index as pending, logs the purchase flags and asks the fragment to select the
 * category.
 */
package com.ralvinix.whattheface.activities;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

	/* The click listener for ListView in the navigation drawer */
	class DrawerItemClickListener2 implements AdapterView.OnItemClickListener {
		final SettingsFragment fragment;
		DrawerItemClickListener2(SettingsFragment frag){
			this.fragment=frag;
		}
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, final long id) {

        	// the drawer list starts with the header view at position 0
        	position-=1;
        	// The header gives -1 and the footer gives the category count, so both fall outside
        	// the range. For example, with 5 categories and rows 0 to 6, only rows 1 to 5 map to
        	// indexes 0 to 4; any other row does nothing.
        	if(position>=0 && position<Controladora.getCategoryValues().size()){
        		Controladora.pendingIndex=position;
    			
    			// Writes every purchase flag entry to standard output and to the Android log; this
    			// has no effect on the selection.
    			for (Map.Entry entry : Controladora.purchasedFlags.entrySet()) {
    				System.out.println("clave: "+entry.getKey()+" valor:"+ entry.getValue());
    				Log.d("hashbool","clave: "+entry.getKey()+" valor:"+ entry.getValue());
                }
    		
        			fragment.selectCategory(position);
       
        		}
        	
        }
        
}
