/*
 * Drives the app from its start screen to the image grid. startIntro builds IntroCarga and waits
 * until it starts Controladora, then returns that intent; openApp builds Controladora with it,
 * because the category data travels in its extras. settleDrawer steps the main looper in 16 ms
 * frames and calls computeScroll until the drawer reaches the wanted state. gridImages lays the
 * grid out at 480 by 800 so its cells exist, waits for each cell's bitmap, and returns
 * category/file paths built from Controladora's static selection.
 */
package com.ralvinix.whattheface.activities;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.ralvinix.whattheface.R;
import com.ralvinix1.activitysurveillance.UEService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

import standin.StandInServer;
import testsupport.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the grid, the categories drawer and leaving. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = Device.ready();
	}

	/** Starts IntroCarga and returns what it opens Controladora with. */
	static Intent startIntro(Application app) throws Exception {
		Robolectric.buildActivity(IntroCarga.class).setup();
		Intent[] found = new Intent[1];
		Device.waitFor(() -> {
			// Every started activity is taken off the queue on each poll, so starts of other
			// classes don't hide the Controladora intent; the last one found is kept.
			for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null;) {
				if (started.getComponent().getClassName().equals(Controladora.class.getName())) {
					found[0] = started;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	static Controladora openApp(Application app) throws Exception {
		Controladora controller = Robolectric.buildActivity(Controladora.class, startIntro(app)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	static void settleDrawer(DrawerLayout drawer, boolean open) {
		// 100 steps of 16 ms allow about 1.6 seconds of drawer animation before the assert fails.
		for (int i = 0; i < 100 && drawer.isDrawerOpen(Gravity.LEFT) != open; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			drawer.computeScroll();
		}
		assertEquals(open, drawer.isDrawerOpen(Gravity.LEFT));
	}

	static String[] gridImages(Controladora controller) throws Exception {
		GridView grid = (GridView) controller.findViewById(R.id.gridview);
		// Without measure and layout the grid has no child views, and getChildAt would return
		// null.
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 480, 800);
		String[] urls = new String[grid.getAdapter().getCount()];
		for (int i = 0; i < urls.length; i++) {
			ImageView cell = (ImageView) grid.getChildAt(i);
			Device.waitFor(() -> cell.getDrawable() instanceof BitmapDrawable);
			// The path comes from Controladora's static fields, so it names what the grid was
			// given rather than reading it from the cell.
			urls[i] = Controladora.selectedName + "/" + Controladora.currentList[i];
		}
		return urls;
	}

	@Test
	public void startLoadsTheCategoriesAndOpensTheGrid() throws Exception {
		Intent open = startIntro(app);
		// Starting the app also starts UEService, and it must be the next queued service.
		assertEquals(UEService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(app.getPackageName() + ".activities.IntroCarga",
				app.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("nameact", null));
		assertTrue(EasyTracker.getInstance(app).hits.contains("start IntroCarga"));
		assertTrue(EasyTracker.getInstance(app).hits.contains("event app/open_app/com.ralvinix.whattheface"));
		// listadoNames lists all four categories, including secreto, though the drawer later shows
		// only three.
		assertEquals(Arrays.asList("caras", "animales", "comida", "secreto"), Arrays.asList(open.getStringArrayExtra("listadoNames")));
		// Each category's files are keyed by its comma-joined language_title list, and its flags
		// by the same key with a meta_ prefix.
		String langs = "es_Caras,en_Faces,fr_Visages,pt_Rostos";
		assertEquals(Arrays.asList("0.png", "1.png", "2.png"), Arrays.asList(open.getStringArrayExtra(langs)));
		assertEquals("visible_1,pro_0,sku_no", open.getStringExtra("meta_" + langs));

		// The details task hands on the first category's files; a list that fails to load, or is empty, gives none.
		IntroCarga intro = Robolectric.buildActivity(IntroCarga.class).get();
		String details = "http://content.example/apps/emotis/list.php?cat=";
		// With categoryJson left by the earlier start, the details task yields the first
		// category's three files.
		assertEquals(Arrays.asList("0.png", "1.png", "2.png"), Arrays.asList(new CategoryDetailsTask(intro).fetchCategoryDetails(details)));
		StandInServer.failing.put("/apps/emotis/list.php", 500);
		try {
			// Rebuilding categoryJson while the list path fails makes the next details call return
			// null; failing is cleared in finally so the rest of the test loads normally.
			IntroCarga.categoryJson = new CategoryListTask(intro).fetchCategoryList("http://content.example/apps/emotis/list.php?");
		} finally {
			StandInServer.failing.clear();
		}
		assertNull(new CategoryDetailsTask(intro).fetchCategoryDetails(details));
		// An empty category array also makes the details call return null.
		IntroCarga.categoryJson = new String[0];
		assertNull(new CategoryDetailsTask(intro).fetchCategoryDetails(details));

		Controladora controller = Robolectric.buildActivity(Controladora.class, open).setup().get();
		assertEquals(Arrays.asList("caras/0.png", "caras/1.png", "caras/2.png"), Arrays.asList(gridImages(controller)));
		// The action bar title shows Faces, the English entry of the language list.
		assertEquals("Faces", ((TextView) controller.getSupportActionBar().getCustomView().findViewById(R.id.txt_act)).getText().toString());
	}

	@Test
	public void imagesFadeInOnlyTheFirstTimeTheyShow() {
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
		ImageView first = new ImageView(app);
		ImageView again = new ImageView(app);
		// Two listener instances and two views share one URL, yet only the first view is animated,
		// so the seen-before state outlives a single listener.
		new FadeInImageListener().onLoadingComplete("http://x.example/fade.png", first, bitmap);
		new FadeInImageListener().onLoadingComplete("http://x.example/fade.png", again, bitmap);
		assertNotNull(first.getAnimation());
		assertNull(again.getAnimation());
	}

	@Test
	public void noNetworkShowsNonetAndOkFinishes() throws Exception {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		IntroCarga intro = Robolectric.buildActivity(IntroCarga.class).setup().get();
		Device.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.nonet), shadowOf(dialog).getMessage().toString());
		// OK on the no-network dialog finishes IntroCarga and logs a no_network event.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(intro.isFinishing());
		assertTrue(EasyTracker.getInstance(app).hits.contains("event app/no_network/com.ralvinix.whattheface"));
	}

	@Test
	public void drawerListsVisibleCategoriesAndAPickShowsItsImages() throws Exception {
		Controladora controller = openApp(app);
		ListView list = (ListView) controller.findViewById(R.id.left_drawer);
		// Three of the four categories are visible, so the adapter and titles leave one out;
		// pack_comida is marked not purchased.
		assertEquals(3, Controladora.getCategoryAdapter().getCount());
		assertEquals(Arrays.asList("Faces", "Animals", "Food"), controller.categoryTitles);
		assertEquals(Boolean.FALSE, Controladora.purchasedFlags.get("pack_comida"));

		// Tapping the action bar image opens the drawer, and settleDrawer runs its animation to
		// the end.
		controller.getSupportActionBar().getCustomView().findViewById(R.id.img_act).performClick();
		settleDrawer(MainFragment.drawerLayout, true);
		// Picking row 1 selects the second category, animales.
		list.performItemClick(list.getChildAt(1), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("animales/0.png", "animales/1.png", "animales/2.png"), Arrays.asList(gridImages(controller)));
	}

	@Test
	public void categoryNamesFollowTheDeviceLanguage() throws Exception {
		// With French as the default locale, the titles come from each list's fr_ entries; finally
		// restores English.
		java.util.Locale.setDefault(new java.util.Locale("fr"));
		try {
			Controladora controller = openApp(app);
			assertEquals(Arrays.asList("Visages", "Animaux", "Nourriture"), controller.categoryTitles);
		} finally {
			java.util.Locale.setDefault(java.util.Locale.ENGLISH);
		}
	}

	@Test
	public void backAsksToConfirmButNotWhileADrawerIsOpen() throws Exception {
		ActivityController<Controladora> activity = Robolectric.buildActivity(Controladora.class, startIntro(app)).setup();
		Controladora controller = activity.get();
		controller.onBackPressed();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button dismisses the dialog and keeps the activity running.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(confirm.isShowing());
		assertFalse(controller.isFinishing());

		MainFragment.drawerLayout.openDrawer(Gravity.LEFT);
		settleDrawer(MainFragment.drawerLayout, true);
		// reset clears the latest dialog, so the null check below sees only a dialog shown by this
		// back press.
		ShadowAlertDialog.reset();
		// With the drawer open, back closes it instead of asking.
		controller.onBackPressed();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		settleDrawer(MainFragment.drawerLayout, false);

		// Once the drawer is closed, back asks again, and the positive button finishes the
		// activity.
		controller.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(controller.isFinishing());
	}
}
