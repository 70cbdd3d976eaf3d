/*
 * Reads the category lists from its starting intent and keeps them in static fields that
 * MainFragment and other classes read and write. It then shows the emoticon grid fragment and runs
 * the rate prompt's launch check. showFragment swaps the grid and settings fragments in one frame.
 * The back key asks before finishing unless a drawer has cleared exitAllowed, in which case it
 * closes the drawers.
 */
package com.ralvinix.whattheface.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.c.a.b.c.SimpleBitmapDisplayer;
import com.d.a.RatePromptDialog;
import com.ejemplo.android.trivialdrivesample.InterfazCompraItems;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ralvinix.whattheface.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Hosts the emoticon grid (fragment 0) and the settings (fragment 1) under a custom action bar,
 * with the categories that IntroCarga loaded, as CategoryDetailsTask put them in the extras.
 */
public class Controladora extends SherlockFragmentActivity {

	static PatternRowHolder rowHolder;
	/**
	 * names and localizedNames are parallel: index i of each is the same shown category, in intent
	 * order.
	 */
	static String[] names;
	static String[] localizedNames;
	static String[] currentList;
	static String selectedName;
	static int pendingIndex;
	static int selectedFragmentIndex;
	/** Each pro category's sku, with whether it is owned. */
	static HashMap<String, Boolean> purchasedFlags = new HashMap<String, Boolean>();
	/** Each listed category's file names, by its folder name. */
	private static HashMap<String, String[]> categoryValues = new HashMap<String, String[]>();
	/**
	 * False while MainFragment's drawer is open; onBackPressed then closes the drawers instead of
	 * asking to exit.
	 */
	private static boolean exitAllowed = true;
	private static PatternListAdapter categoryAdapter;
	private static InterfazCompraItems billing;

	ArrayList<String> categoryTitles = new ArrayList<String>();
	DisplayImageOptions imageOptions;
	boolean fromService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.controladora);
		ActionBar bar = getSupportActionBar();
		bar.setDisplayShowCustomEnabled(true);
		bar.setCustomView(R.layout.actionbar_custom);

		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.displayer(new SimpleBitmapDisplayer()).build();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// Billing is created before readCategories, which asks it whether each pro sku is owned.
		billing = new InterfazCompraItems();
		readCategories(getIntent());
		// The adapter wraps categoryTitles as readCategories filled it, so it is built after that
		// call.
		categoryAdapter = new PatternListAdapter(this, this, R.layout.patronfila, categoryTitles);
		showFragment(0);
		RatePromptDialog.appLaunched(this);
	}

	private void readCategories(Intent intent) {
		String[] folders = intent.getStringArrayExtra("listadoNames");
		String[] langs = intent.getStringArrayExtra("listacategorias");
		fromService = intent.getBooleanExtra("fromservice", false);
		ArrayList<String> shown = new ArrayList<String>();
		categoryValues.clear();
		// Folders and language strings are parallel arrays. A category is hidden when its meta
		// extra is missing or contains visible_0. For meta "visible_1,pro_1,sku_faces" the sku is
		// "faces", everything after sku_.
		for (int i = 0; i < folders.length; i++) {
			String meta = intent.getStringExtra("meta_" + langs[i]);
			if (meta == null || meta.contains("visible_0")) {
				continue;
			}
			if (meta.contains("pro_1")) {
				String sku = meta.substring(meta.indexOf("sku_") + 4);
				purchasedFlags.put(sku, billing.isOwned(sku));
			}
			// The file names come from the extra keyed by the language string itself, and are
			// stored by folder name.
			categoryValues.put(folders[i], intent.getStringArrayExtra(langs[i]));
			shown.add(folders[i]);
			categoryTitles.add(localizedName(langs[i]));
		}
		names = shown.toArray(new String[0]);
		localizedNames = categoryTitles.toArray(new String[0]);
		// The first shown category starts selected, with its file list as the current one.
		setSelectedName(names[0]);
		setCurrentList(categoryValues.get(names[0]));
	}

	/** The name for the device language from "es_..,en_..,fr_..,pt_..", English for another one. */
	private static String localizedName(String langs) {
		String english = null;
		for (String part : langs.split(",")) {
			// Each part is a two-letter code, an underscore and the name, hence substring(3). With
			// device language fr, "es_Caras,en_Faces,fr_Visages" returns "Visages"; with de it
			// returns "Faces", and null when there is no en_ part.
			if (part.startsWith(Locale.getDefault().getLanguage() + "_")) {
				return part.substring(3);
			}
			if (part.startsWith("en_")) {
				english = part.substring(3);
			}
		}
		return english;
	}

	void showFragment(int index) {
		// replace leaves one fragment in the frame; any index but 0 gives the settings.
		Fragment fragment = index == 0 ? new MainFragment() : SettingsFragment.newInstance();
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
	}

	static PatternListAdapter getCategoryAdapter() {
		return categoryAdapter;
	}

	static Map<String, String[]> getCategoryValues() {
		return categoryValues;
	}

	static String[] getCategories() {
		return names;
	}

	static String[] getLocalizedNames() {
		return localizedNames;
	}

	static void setCurrentList(String[] list) {
		currentList = list;
	}

	static void setSelectedName(String name) {
		selectedName = name;
	}

	static void setExitAllowed(boolean allowed) {
		exitAllowed = allowed;
	}

	static InterfazCompraItems getBilling() {
		return billing;
	}

	void purchaseWithoutAds() {
		billing.purchaseNoAds();
	}

	/** Asks before leaving; while a drawer is open, back closes it instead. */
	@Override
	public void onBackPressed() {
		if (exitAllowed) {
			new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(R.string.salir)
					.setPositiveButton(android.R.string.ok, new ExitClickListener(this))
					.setNegativeButton(android.R.string.cancel, new DialogCancelListener(this)).show();
		} else {
			// Either fragment may have set its static drawer, so both are closed when present.
			for (DrawerLayout drawer : new DrawerLayout[] { MainFragment.drawerLayout, SettingsFragment.drawerLayout }) {
				if (drawer != null) {
					drawer.closeDrawers();
				}
			}
		}
	}
}
