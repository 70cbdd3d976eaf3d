package com.ralvinix.whattheface;

/**
 * One row of the settings list: its title, description and icon.
 */
public class SettingsOption {

	private final String title;
	private final String description;
	final int icon;

	public SettingsOption(String title, String description, int icon) {
		this.title = title;
		this.description = description;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
