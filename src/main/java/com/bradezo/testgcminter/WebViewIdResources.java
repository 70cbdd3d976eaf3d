/*
 * Exposes generated R.id view ids for the web view and push screens as public int constants.
 * WebViewIntersticial looks up textoweb, botonCerrarWebView, progressweb and web_engine from this
 * list.
 */
package com.bradezo.testgcminter;

public final class WebViewIdResources {
	public static final int action_settings = R.id.action_settings;
	public static final int botonCerrar2 = R.id.botonCerrar2;
	public static final int botonCerrarWebView = R.id.botonCerrarWebView;
	public static final int botonConfirma2SMS = R.id.botonConfirma2SMS;
	public static final int bt_close = R.id.bt_close;
	public static final int imageLanding = R.id.imageLanding;
	public static final int menu_settings = R.id.menu_settings;
	public static final int pB1 = R.id.pB1;
	public static final int progreso2 = R.id.progreso2;
	public static final int progressweb = R.id.progressweb;
	public static final int relativeId = R.id.relativeId;
	public static final int rl_relativeLayout = R.id.rl_relativeLayout;
	public static final int tV1 = R.id.tV1;
	public static final int textoweb = R.id.textoweb;
	public static final int tv_title = R.id.tv_title;
	/**
	 * web_engine must name a WebView in activity_web_view_intersticial, because
	 * WebViewIntersticial casts it.
	 */
	public static final int web_engine = R.id.web_engine;
	public static final int webkit = R.id.webkit;
	public static final int wb_webview = R.id.wb_webview;
}
