/*
 * Exposes the generated activity_admob layout id for AdmobActivity.
 */
package com.bradezo.admoblibrary;

public final class LayoutResources {
	public static final int activity_admob = R.layout.activity_admob;
}
