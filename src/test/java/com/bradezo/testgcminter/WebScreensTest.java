/*
 * Covers the screens that show a web page or a landing image after a push. setUp sets
 * RegistrarReceptorActivity's static redirectUrl to PAGE, which WebViewPush and
 * WebViewIntersticial load on creation, and clears StandInServer failures so the interstitial
 * config can load. web() finds each screen's WebView by a shared id. Robolectric's WebView loads
 * nothing, so the tests read the last URL it was asked to load and call its WebViewClient's
 * onPageFinished by hand.
 */
package com.bradezo.testgcminter;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.bradezo.testgcminter.navegacion.PostPushActivity1;
import com.bradezo.testgcminter.navegacion.PrimeraActivity;
import com.bradezo.testgcminter.navegacion.SplashIntersticial;
import com.bradezo.testgcminter.navegacion.WebViewPush;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;

import standin.StandInServer;
import testsupport.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

	private static final String PAGE = "http://pages.example/page.html";
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = Device.ready();
		StandInServer.failing.clear();
		RegistrarReceptorActivity.redirectUrl = PAGE;
	}

	private static WebView web(Activity activity) {
		return (WebView) activity.findViewById(WebViewIdResources.web_engine);
	}

	@Test
	public void webViewPushLoadsThePageAndCloseOpensTheStoredActivity() {
		// nameact in the settings preferences holds the class the close button opens; commit()
		// writes it before the activity is built.
		app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putString("nameact", PrimeraActivity.class.getName()).commit();
		WebViewPush push = Robolectric.buildActivity(WebViewPush.class).setup().get();
		assertEquals(PAGE, shadowOf(web(push)).getLastLoadedUrl());
		// A false return for volume up leaves that key to the system.
		assertFalse(push.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// Calling onPageFinished by hand is what reveals the close button on this screen.
		shadowOf(web(push)).getWebViewClient().onPageFinished(web(push), PAGE);
		View close = push.findViewById(WebViewIdResources.botonCerrarWebView);
		assertEquals(View.VISIBLE, close.getVisibility());
		// Close both starts the stored class and finishes this screen.
		close.performClick();
		assertEquals(PrimeraActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(push.isFinishing());
	}

	@Test
	public void intersticialLoadsThePageAndItsCloseOpensTheSplash() {
		WebViewIntersticial page = Robolectric.buildActivity(WebViewIntersticial.class).setup().get();
		assertEquals(PAGE, shadowOf(web(page)).getLastLoadedUrl());
		page.findViewById(WebViewIdResources.botonCerrarWebView).performClick();
		assertEquals(SplashIntersticial.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void splashShowsCloseWhenLoadedAndCloseFinishes() {
		// The splash takes its address from the urlInter extra, not from redirectUrl.
		SplashIntersticial splash = Robolectric.buildActivity(SplashIntersticial.class,
				new Intent(app, SplashIntersticial.class).putExtra("urlInter", PAGE)).setup().get();
		assertEquals(PAGE, shadowOf(web(splash)).getLastLoadedUrl());
		View close = splash.findViewById(WebViewIdResources.botonCerrarWebView);
		// The button stays INVISIBLE until onPageFinished is called on the next line.
		assertEquals(View.INVISIBLE, close.getVisibility());
		shadowOf(web(splash)).getWebViewClient().onPageFinished(web(splash), PAGE);
		close.performClick();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void postPushDownloadsTheLandingImage() throws Exception {
		// The landing screen reads the image address from redirectUrl and the button label from
		// pendingTitle, both static, so they are set before it is built.
		RegistrarReceptorActivity.redirectUrl = "http://pages.example/landing.png";
		RegistrarReceptorActivity.pendingTitle = "Lo quiero";
		PostPushActivity1 landing = Robolectric.buildActivity(PostPushActivity1.class).setup().get();
		ImageView image = (ImageView) landing.findViewById(WebViewIdResources.imageLanding);
		Device.waitFor(() -> image.getDrawable() != null);
		// A width of 120 shows the bitmap was decoded from the downloaded image.
		assertEquals(120, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		Button confirm = (Button) landing.findViewById(WebViewIdResources.botonConfirma2SMS);
		assertEquals("Lo quiero", confirm.getText().toString());
		assertEquals(View.VISIBLE, confirm.getVisibility());

		// A landing address that is no URL: the screen says the load failed.
		RegistrarReceptorActivity.redirectUrl = "pages.example/landing.png";
		Robolectric.buildActivity(PostPushActivity1.class).setup();
		Device.waitFor(() -> "fallo en la carga de la landing".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void interstitialConfigOpensTheSplashWithItsUrl() throws Exception {
		// PrimeraActivity fetches its interstitial config in the background; peek waits for the
		// splash start without taking it off the queue, so the next line can still read it.
		Robolectric.buildActivity(PrimeraActivity.class).setup();
		Device.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent splash = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashIntersticial.class.getName(), splash.getComponent().getClassName());
		assertEquals(PAGE, splash.getStringExtra("urlInter"));
	}

	@Test
	public void missingInterstitialConfigOpensNoSplash() throws Exception {
		// A 404 on the config path makes that fetch fail.
		StandInServer.failing.put("/apps/intersticial/com.ralvinix.whattheface", 404);
		Robolectric.buildActivity(PrimeraActivity.class).setup();
		// There is no event to wait for, so the test sleeps a fixed 1.5 seconds and then idles the
		// main looper, giving a late start the chance to be queued before the null check.
		Thread.sleep(1500);
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
