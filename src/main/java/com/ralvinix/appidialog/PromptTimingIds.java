package com.ralvinix.appidialog;

/**
 * A list of integer IDs from our XML config files, used to specify how many
 * days and/or launches need to pass before the user is prompted.
 */
public final class PromptTimingIds {

	/**
	 * If the user decides to click later, how many days before we remind them?
	 */
	public static final int appirator_days_before_reminding_dial = 2131361795;

	/**
	 * The number of days that need to pass before we prompt the user.
	 */
	public static final int appirator_days_until_prompt_dial = 2131361793;

	/**
	 * The number of launches that need to occur before we prompt the user.
	 */
	public static final int appirator_launches_until_prompt_dial = 2131361794;

}
