package com.ralvinix.appidialog;

/**
 * A list of boolean IDs from our XML config files.
 */
public final class TestModeIds {

	/**
	 * If this boolean is true, the prompt is fetched on every call, without
	 * waiting until launches/days have crossed thresholds.
	 */
	public static final int appirator_test_mode_dial = 2131558400;

}
