package com.c.a.b.c;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Displays bitmap and plays a "fade-in" animation on the view, depending on
 * where the image was loaded from.
 */
public class FadeInBitmapDisplayer implements BitmapDisplayer {

	private int durationMillis;
	private boolean animateFromNetwork;
	private boolean animateFromDisc;
	private boolean animateFromMemory;

	public FadeInBitmapDisplayer(int durationMillis, boolean animateFromNetwork, boolean animateFromDisc,
			boolean animateFromMemory) {
		this.durationMillis = durationMillis;
		this.animateFromNetwork = animateFromNetwork;
		this.animateFromDisc = animateFromDisc;
		this.animateFromMemory = animateFromMemory;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		imageAware.setImageBitmap(bitmap);

		if ((animateFromNetwork && loadedFrom == LoadedFrom.NETWORK) || (animateFromDisc && loadedFrom == LoadedFrom.DISC_CACHE)
				|| (animateFromMemory && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
			animate(imageAware.getWrappedView(), durationMillis);
		}
	}

	/**
	 * Animates {@link View} with "fade-in" effect
	 * 
	 * @param view
	 *            {@link View} which will be animated
	 * @param durationMillis
	 *            The length of the animation in milliseconds
	 */
	public static void animate(View view, int durationMillis) {
		if (view != null) {
			AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
			fadeImage.setDuration(durationMillis);
			fadeImage.setInterpolator(new DecelerateInterpolator());
			view.startAnimation(fadeImage);
		}
	}
}
