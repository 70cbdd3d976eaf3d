/*
 * Supplies preview cells for EditColorActivity's text-option list, showing fonts, sizes or colours
 * depending on activity.textOptionTab. The count comes from activity.textOptionCount, and items
 * and IDs are not used (null and 0). Each bound view is also written to activity.titleText, so
 * after a getView call that shared field refers to the last cell bound.
 */
package com.ralvinix.whattheface.activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralvinix.whattheface.R;
import com.mobsandgeeks.ui.TypefaceTextView;

class ColorTextAdapter extends BaseAdapter {
	
	final EditColorActivity activity;

	public ColorTextAdapter(EditColorActivity ac) {
		activity = ac;
	}

	@Override
	public int getCount() {
		return activity.textOptionCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * A 0.7-pixel black shadow, applied only to colour-tab cells.
	 */
	float shadowRadius = 0.7f;
	float shadowDx = 0.7f;
	float shadowDy = 0.7f;
	int shadowColor = Color.BLACK;
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView when given; a newly inflated cell starts with the currently selected
		// font.
		activity.titleText = (TypefaceTextView) convertView;
		if (activity.titleText == null) {
			activity.titleText = (TypefaceTextView) activity.getLayoutInflater().inflate(R.layout.textoeditcolor, parent, false);
			activity.titleText.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontFiles[activity.fontIndex]));
		}

		// Tab 0 previews the font at each position, so fontFiles needs at least textOptionCount
		// entries. Tab 1 shows the size number in the current font. Tab 2 shows the colour at that
		// position with the shadow. Any other tab value returns the cell unchanged.
		if (activity.textOptionTab == 0) {
			activity.titleText.setText(" Aa ");
			activity.titleText.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontFiles[position]));
			activity.titleText.setTextColor(activity.textColor);
		} else if (activity.textOptionTab == 1) {
			activity.titleText.setText(activity.textSizes[position] + "");
			activity.titleText.setTextColor(activity.textColor);
			activity.titleText.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontFiles[activity.fontIndex]));
		} else if (activity.textOptionTab == 2){
			activity.titleText.setText(" Aa ");
			activity.titleText.setTextColor(activity.textColors[position]);
				activity.titleText.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
			
			activity.titleText.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontFiles[activity.fontIndex]));
		}
		return activity.titleText;
	}

}
