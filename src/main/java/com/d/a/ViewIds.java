package com.d.a;

/**
 * A list of important IDs from our XML layout files. These values are generated
 * by the Android SDK.
 */
public final class ViewIds {

	/** The textview containing the main Appirator prompt. */
	public static final int message = 2131230798;

	/** The button to take us to the market. */
	public static final int rate = 2131230799;

	/** The button to remind us later. */
	public static final int rateLater = 2131230800;

}
