package com.ralvinix.appidialog;

/**
 * A list of important IDs from our XML layout files. These values are generated
 * by the Android SDK.
 */
public final class ViewIds {

	/** The button to get rating info. */
	public static final int boton = 2131230857;

	/** The textview containing the main Appirator prompt. */
	public static final int message = 2131230798;

	/** The button to take us to the market. */
	public static final int rate = 2131230799;

	/** The button to remind us later. */
	public static final int rateLater = 2131230800;

	public static final int action_settings = 2131230934;

}
