/*
 * Tests for the settings screen, each reached from the main screen. setUp taps the options entry
 * in the last drawer row and idles the main looper so the screen is in place. Tests read started
 * activities from the shadow application through next(). They read analytics from the EasyTracker
 * singleton's in-memory hits and purchases from the static BillingStandIn set. tearDown clears the
 * paid flag, and the purchase test clears adsRemoved itself.
 */
package com.ralvinix.whattheface.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vending.billing.BillingStandIn;
import com.ejemplo.android.trivialdrivesample.InterfazCompraItems;
import com.google.analytics.tracking.android.EasyTracker;
import com.popup.menu.widget.item.PopupMenuItem;
import com.ralvinix.whattheface.Info;
import com.ralvinix.whattheface.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, its drawer, the purchase, Info and Terms, and the popup menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Application app;
	private Controladora controller;

	@Before
	public void setUp() throws Exception {
		app = Device.ready();
		controller = AppTest.openApp(app);
		ListView mainDrawer = (ListView) controller.findViewById(R.id.left_drawer);
		// Uses the adapter count, not the child count, to reach the last drawer row, which holds
		// the options include.
		mainDrawer.getChildAt(mainDrawer.getCount() - 1).findViewById(R.id.includeopciones).performClick();
		// Runs the work the tap posted, so the settings views exist before any test looks them up.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		BillingStandIn.setPaid(InterfazCompraItems.SKU_NO_ADS, false);
	}

	private Intent next() {
		// Pops the oldest recorded activity start; Robolectric gives null when none is left.
		return shadowOf(app).getNextStartedActivity();
	}

	private View bar(int id) {
		return controller.getSupportActionBar().getCustomView().findViewById(id);
	}

	@Test
	public void eachOptionRowStartsItsIntent() {
		ListView options = (ListView) controller.findViewById(android.R.id.list);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < options.getCount(); i++) {
			titles.add(((TextView) options.getChildAt(i).findViewById(R.id.optiontitle)).getText().toString());
		}
		// Fixes the row order, so positions 0 to 3 below mean share, contact, website and info.
		assertEquals(Arrays.asList("Share the app", "Contact", "Website", "Info"), titles);

		options.performItemClick(options.getChildAt(0), 0, 0);
		// Share and contact both go through choosers, so the real intent is their EXTRA_INTENT.
		Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		options.performItemClick(options.getChildAt(1), 1, 1);
		Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.google.android.gm", mail.getPackage());
		options.performItemClick(options.getChildAt(2), 2, 2);
		assertEquals("http://www.studio.example", next().getDataString());
		options.performItemClick(options.getChildAt(3), 3, 3);
		assertEquals(Info.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void barButtonTogglesTheDrawerWithItsTitles() {
		TextView title = (TextView) bar(R.id.txt_act);
		assertEquals("Settings", title.getText().toString());
		bar(R.id.img_act).performClick();
		AppTest.settleDrawer(SettingsFragment.drawerLayout, true);
		assertEquals("Categories", title.getText().toString());
		bar(R.id.img_act).performClick();
		AppTest.settleDrawer(SettingsFragment.drawerLayout, false);
		// Closing does not restore "Settings": the closed drawer's title is "Options".
		assertEquals("Options", title.getText().toString());
	}

	@Test
	public void footerOpensTheWebsiteAndTheTerms() {
		ListView drawer = (ListView) controller.findViewById(R.id.left_drawer);
		// The footer is the last laid-out child of the drawer list.
		View footer = drawer.getChildAt(drawer.getChildCount() - 1);
		footer.findViewById(R.id.txt_link_tappas).performClick();
		assertEquals("http://www.studio.example", next().getDataString());
		footer.findViewById(R.id.txt_masinfo).performClick();
		Intent terms = next();
		assertEquals(Terminos.class.getName(), terms.getComponent().getClassName());
		// EasyTracker keeps hits as "event category/action/label". Here the category is app, the
		// action is ver_terminos and the label is the package name.
		assertTrue(EasyTracker.getInstance(app).hits.contains("event app/ver_terminos/com.ralvinix.whattheface"));

		// Built from the recorded intent, so Terminos sees exactly what the footer sent.
		Terminos page = Robolectric.buildActivity(Terminos.class, terms).setup().get();
		assertEquals("http://pages.example/terms.html", shadowOf((WebView) page.findViewById(R.id.web_engine)).getLastLoadedUrl());
		Activity info = Robolectric.buildActivity(Info.class).setup().get();
		// The first child of the content root is expected to be the info TextView.
		TextView text = (TextView) ((android.view.ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(app.getString(R.string.info_text), text.getText().toString());
	}

	@Test
	public void drawerPickShowsThatCategory() throws Exception {
		ListView drawer = (ListView) controller.findViewById(R.id.left_drawer);
		drawer.performItemClick(drawer.getChildAt(3), 3, 3);
		shadowOf(Looper.getMainLooper()).idle();
		// Row 3 is the Food category. gridImages gives the grid's image paths in order.
		assertEquals(Arrays.asList("comida/0.png", "comida/1.png", "comida/2.png"), Arrays.asList(AppTest.gridImages(controller)));
		assertTrue(EasyTracker.getInstance(app).hits.contains("event app/click_cat_Food/com.ralvinix.whattheface"));
	}

	@Test
	public void unpaidPurchaseKeepsTheAdsAndAPaidOneRemovesThem() {
		LinearLayout ads = (LinearLayout) controller.findViewById(R.id.adMobLayout);
		View close = controller.findViewById(R.id.cerrarpubli);
		// AdView shows "Ad" only when its request named no test devices.
		assertEquals("Ad", ((TextView) ads.getChildAt(0)).getText().toString());
		// Unpaid, so the purchase fails and the banner stays.
		close.performClick();
		assertFalse(InterfazCompraItems.adsRemoved);
		assertEquals(View.VISIBLE, ads.getVisibility());

		BillingStandIn.setPaid(InterfazCompraItems.SKU_NO_ADS, true);
		// Once paid, the same tap sets adsRemoved and hides both the banner and its close button.
		close.performClick();
		assertTrue(InterfazCompraItems.adsRemoved);
		assertEquals(View.GONE, ads.getVisibility());
		assertEquals(View.GONE, close.getVisibility());
		// tearDown clears only the paid set, so the static flag is reset here.
		InterfazCompraItems.adsRemoved = false;
	}

	@Test
	public void popupMenuPicksAnItemAndNeedsOne() {
		RelativeLayout anchor = new RelativeLayout(controller);
		PopupMenu empty = new PopupMenu(controller, anchor);
		try {
			// A menu with no items must refuse to show. fail() catches a show that does not throw.
			empty.show(null);
			fail();
		} catch (IllegalStateException expected) {
		}
		PopupMenu menu = new PopupMenu(controller, anchor);
		menu.addItem(7, R.string.ajustes);
		menu.addItem(8, R.string.opciones);
		List<PopupMenuItem> picked = new ArrayList<PopupMenuItem>();
		// Collects each picked item so its id and title can be checked.
		menu.setItemListener(picked::add);
		menu.show(null);
		assertTrue(menu.popupWindow.isShowing());
		ListView items = (ListView) menu.popupWindow.getContentView().findViewById(R.id.items);
		// A null view is enough: position 1 is the second item added, id 8.
		items.performItemClick(null, 1, 1);
		assertEquals(8, picked.get(0).getItemId());
		// The title is resolved from the string resource given to addItem.
		assertEquals("Options", picked.get(0).getTitle());
		// Picking an item also dismisses the popup.
		assertFalse(menu.popupWindow.isShowing());
	}
}
