package com.c.a.b.c;

import android.graphics.Bitmap;

import com.c.a.b.a.i;

/**
 * Just displays bitmap, without animation
 */
public final class SimpleBitmapDisplayer implements a {

	@Override
	public void a(Bitmap bitmap, com.c.a.b.e.a imageAware, i loadedFrom) {
		imageAware.a(bitmap);
	}
}
