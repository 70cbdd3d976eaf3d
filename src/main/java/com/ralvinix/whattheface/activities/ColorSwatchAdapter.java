/*
 * Supplies the swatch previews for EditColorActivity: each of totalCount cells shows the
 * activity's source bitmap under a colour filter. It uses the same index rule as
 * ColorFilterItemClickListener, so a cell's preview matches the filter that tapping it puts on the
 * main image.
 */
package com.ralvinix.whattheface.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralvinix.whattheface.R;

class ColorSwatchAdapter extends BaseAdapter {
    private View.OnClickListener swatchClickListener = new SwatchClickListener(this);
    final EditColorActivity activity;

    public ColorSwatchAdapter(EditColorActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.totalCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        // The recycled or newly inflated cell is written to the shared activity.imageView field,
        // so after each call that field holds the most recently bound cell.
        activity.imageView = (ImageView) view;
        if(activity.imageView == null){
            activity.imageView = (ImageView) activity.getLayoutInflater().inflate(R.layout.imagecolor, parent, false);
            activity.imageView.setImageBitmap(activity.sourceBitmap);
        }
        // The first offsetsX.length cells use offset-only filters and the rest use the combined
        // filter at the wrapped index, so offsetsX must not be empty while totalCount is positive,
        // and scales must be at least as long as offsetsX whenever totalCount exceeds
        // offsetsX.length.
        if (i<activity.offsetsX.length){
            activity.imageView.setImageBitmap(activity.sourceBitmap);
            activity.imageView.setColorFilter(com.ralvinix.whattheface.utils.ColorFilterUtils.createFilter(activity.offsetsX[i]));
        }else{
            activity.imageView.setImageBitmap(activity.sourceBitmap);
            activity.imageView.setColorFilter(com.ralvinix.whattheface.utils.ColorFilterUtils.createCombinedFilter(activity.offsetsX[i%activity.offsetsX.length],activity.scales[i%activity.offsetsX.length]));
        }

        return activity.imageView;
    }
}
