/*
 * Lists the emoticon categories for Controladora: each row shows a category thumbnail loaded with
 * Universal Image Loader and the category's localized name. Row views are recycled through a
 * PatternRowHolder that is stored both as the view's tag and in Controladora's static rowHolder.
 */
package com.ralvinix.whattheface.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvinix.whattheface.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

class PatternListAdapter extends ArrayAdapter<String> {

	private ImageLoadingListener loadingListener = new FadeInImageListener();
	final Controladora controladora;

	public PatternListAdapter(Controladora controladora, Context context, int textViewResourceId, ArrayList objects) {
		super(context, textViewResourceId, objects);
		this.controladora = controladora;
	}

	@Override
	public int getCount() {
		// The row count comes from categoryTitles, but rows read names and localizedNames, so both
		// arrays must be at least that long.
		return controladora.categoryTitles.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = controladora.getLayoutInflater().inflate(R.layout.patronfila, parent, false);
			// The holder goes into the static Controladora.rowHolder, which each row call
			// overwrites. It holds the current row only within this call.
			Controladora.rowHolder = new PatternRowHolder();
			Controladora.rowHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
			Controladora.rowHolder.textView = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(Controladora.rowHolder);
		} else {
			// A recycled row reuses the holder made when it was inflated, which skips the
			// findViewById lookups.
			Controladora.rowHolder = (PatternRowHolder) convertView.getTag();
		}

		// The thumbnail is the file 0.png in the server folder named by names at this position; it
		// fades in through the shared FadeInImageListener.
		ImageLoader.getInstance()
				.displayImage("http://www.emoticon-server.example/apps/emotis/" + Controladora.names[position] + "/0.png", Controladora.rowHolder.imageView, controladora.imageOptions, loadingListener);
		Controladora.rowHolder.textView.setText(Controladora.localizedNames[position]);
		return convertView;
	}

}
