/*
 * Runs one network image through the image loader twice, once with a SimpleBitmapDisplayer and
 * once with a FadeInBitmapDisplayer, and checks that both put the 48-pixel-wide bitmap into a
 * fresh ImageView while only the fade-in pass leaves an animation on it.
 */
package com.c.a.b.c;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DisplayersTest {

	@Test
	public void theImageLoaderDisplaysThroughBothAndOnlyTheFadeInOneAnimatesANetworkLoad() throws Exception {
		Application app = Device.ready();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
		FadeInBitmapDisplayer fadeIn = new FadeInBitmapDisplayer(500, true, true, true);
		for (BitmapDisplayer displayer : new BitmapDisplayer[] { new SimpleBitmapDisplayer(), fadeIn }) {
			// A new view for each displayer, so an animation left by the first pass can't count
			// for the second.
			ImageView view = new ImageView(app);
			ImageLoader.getInstance().displayImage("http://www.emoticon-server.example/apps/emotis/caras/1.png", view,
					new DisplayImageOptions.Builder().displayer(displayer).build());
			Device.waitFor(() -> view.getDrawable() != null);
			assertEquals(48, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
			// Holds only for the fade-in pass: its view's animation list is non-empty, and the
			// simple pass's is empty.
			assertEquals(displayer == fadeIn, !shadowOf(view).getAnimations().isEmpty());
		}
	}
}
