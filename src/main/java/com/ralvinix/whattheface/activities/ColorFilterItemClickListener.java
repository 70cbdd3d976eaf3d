/*
 * Applies the colour filter for a tapped list item to the shared static main image, first
 * resetting that image to the activity's source bitmap.
 */
package com.ralvinix.whattheface.activities;

import android.view.View;
import android.widget.AdapterView;

class ColorFilterItemClickListener implements android.widget.AdapterView.OnItemClickListener{
    final EditColorActivity activity;

    ColorFilterItemClickListener(EditColorActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        EditColorActivity.mainImage.setImageBitmap(activity.sourceBitmap);
        // Indices below offsetsX.length get a plain offset filter; higher ones wrap around and
        // pair that offset with its scale, e.g. with 4 offsets, index 6 uses offsetsX[2] and
        // scales[2].
        if (index<activity.offsetsX.length){
            EditColorActivity.mainImage.setColorFilter(com.ralvinix.whattheface.utils.ColorFilterUtils.createFilter(activity.offsetsX[index]));
        }else {
            EditColorActivity.mainImage.setColorFilter(com.ralvinix.whattheface.utils.ColorFilterUtils.createCombinedFilter(activity.offsetsX[index%activity.offsetsX.length],activity.scales[index%activity.offsetsX.length]));
        }
    }
}
