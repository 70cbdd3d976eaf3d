package com.c.a.b.c;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.c.a.b.a.i;

/**
 * Displays bitmap and plays a "fade-in" animation on the view, depending on
 * where the image was loaded from.
 */
public class FadeInBitmapDisplayer implements a {

	private int a;
	private boolean b;
	private boolean c;
	private boolean d;

	@Override
	public void a(Bitmap bitmap, com.c.a.b.e.a imageAware, i loadedFrom) {
		imageAware.a(bitmap);

		if ((b && loadedFrom == i.NETWORK) || (c && loadedFrom == i.DISC_CACHE)
				|| (d && loadedFrom == i.MEMORY_CACHE)) {
			animate(imageAware.d(), a);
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
