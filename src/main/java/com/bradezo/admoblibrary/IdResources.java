/*
 * Exposes generated R.id view ids as public int constants so code can name them through this
 * class; AdmobActivity looks up adMobLayout and btn.
 */
package com.bradezo.admoblibrary;

public final class IdResources {
	public static final int action_settings = R.id.action_settings;
	public static final int adMobLayout = R.id.adMobLayout;
	public static final int btn = R.id.btn;
	public static final int hybrid = R.id.hybrid;
	public static final int none = R.id.none;
	public static final int normal = R.id.normal;
	public static final int relayout = R.id.relayout;
	public static final int satellite = R.id.satellite;
	public static final int terrain = R.id.terrain;
}
