/*
 * Backs the emoticon grid for Controladora with one cell per entry of the static currentList. Each
 * cell is loaded through Universal Image Loader from a fixed server folder named after the static
 * selectedName. Cells are recycled, and loaded images fade in through a FadeInImageListener.
 */
package com.ralvinix.whattheface.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralvinix.whattheface.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class EmoticonGridAdapter extends BaseAdapter {

	private ImageLoadingListener loadingListener = new FadeInImageListener();
	final Controladora controladora;

	public EmoticonGridAdapter(Controladora controladora) {
		super();
		this.controladora = controladora;
	}

	@Override
	public int getCount() {
		return Controladora.currentList.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay meaningful only while currentList is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageGrid;
		if (convertView == null) {
			imageGrid = (ImageView) controladora.getLayoutInflater().inflate(R.layout.item_grid_image, parent, false);
			// The loader singleton is initialised with the default configuration whenever a new
			// cell is inflated, before the displayImage call below.
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(controladora.getBaseContext()));
		} else {
			imageGrid = (ImageView) convertView;
		}
		// The URL is the server folder plus selectedName and the file name at this position, shown
		// with Controladora's shared imageOptions.
		ImageLoader.getInstance()
				.displayImage("http://www.emoticon-server.example/apps/emotis/" + Controladora.selectedName + "/" + Controladora.currentList[position], imageGrid, controladora.imageOptions, loadingListener);
		return imageGrid;
	}
}
