/*
 * Exposes generated R.drawable ids as public constants; letterwarning is the notification icon
 * GCMIntentService falls back to.
 */
package com.bradezo.testgcminter;

public final class DrawableResources {
	public static final int close = R.drawable.close;
	public static final int ic_launcher = R.drawable.ic_launcher;
	public static final int letterwarning = R.drawable.letterwarning;
	public static final int like = R.drawable.like;
}
