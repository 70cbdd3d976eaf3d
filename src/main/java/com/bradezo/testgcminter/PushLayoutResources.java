/*
 * Exposes generated R.layout ids as public int constants so activities can pass them to
 * setContentView through this class; WebViewIntersticial uses activity_web_view_intersticial.
 */
package com.bradezo.testgcminter;

public final class PushLayoutResources {
	public static final int activity_pimera = R.layout.activity_pimera;
	public static final int activity_post_push_activity1 = R.layout.activity_post_push_activity1;
	public static final int activity_web_view_intersticial = R.layout.activity_web_view_intersticial;
	public static final int activity_web_view_push = R.layout.activity_web_view_push;
	public static final int splash_layout = R.layout.splash_layout;
	public static final int web_view_wifi = R.layout.web_view_wifi;
	public static final int webviewdialog = R.layout.webviewdialog;
}
