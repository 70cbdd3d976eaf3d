package com.d.a;

/**
 * A list of boolean IDs from our XML config files.
 */
public final class TestModeIds {

	/**
	 * Whether Appirator runs in test mode.
	 */
	public static final int appirator_test_mode = 2131558401;

}
