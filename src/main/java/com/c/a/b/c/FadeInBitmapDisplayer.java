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

	private int a;
	private boolean b;
	private boolean c;
	private boolean d;

	public FadeInBitmapDisplayer(int durationMillis, boolean animateFromNetwork, boolean animateFromDisc,
			boolean animateFromMemory) {
		a = durationMillis;
		b = animateFromNetwork;
		c = animateFromDisc;
		d = animateFromMemory;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		imageAware.setImageBitmap(bitmap);

		if ((b && loadedFrom == LoadedFrom.NETWORK) || (c && loadedFrom == LoadedFrom.DISC_CACHE)
				|| (d && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
			animate(imageAware.getWrappedView(), a);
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
