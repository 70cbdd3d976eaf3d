/*
 * Stand-in for the ads SDK (com.google.android.gms.ads), which no registry serves: its sizes. Nothing real is shown.
 */
package com.google.android.gms.ads;

public final class AdSize {

	/** Full width, height by the screen. */
	public static final AdSize SMART_BANNER = new AdSize(-1, -2);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
