/*
 * Loading-screen activity. onCreate starts IntroLoadTask, which checks connectivity. When online,
 * onNetworkReady starts CategoryListTask, whose result triggers CategoryDetailsTask, which opens
 * Controladora. The static fields carry category data between these tasks and into the next
 * activity's extras. They are process-wide and are reassigned on each load.
 */
package com.ralvinix.whattheface.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.WindowManager;

import com.ralvinix.whattheface.R;
import com.bradezo.testgcminter.RegistrarGMCRedirigir;
import com.bradezo.testgcminter.utilidades.InterstitialConfigTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class IntroCarga extends Activity {

	/**
	 * Set by IntroLoadTask from isNetworkAvailable.
	 */
	static boolean online;

	/**
	 * Read from the launching intent in onResume and forwarded by CategoryDetailsTask.
	 */
	static boolean fromService;

	/**
	 * The array last parsed by readJsonArray; each call resets it to null first.
	 */
	JSONArray jsonList;
	/**
	 * Raw category entries. The label and name arrays share their indexes. categoryData is keyed
	 * by label and categoryMeta by "meta_" plus label.
	 */
	static String[] categoryJson = null;
	static String[] categoryLangs = null;
	static String[] categoryNames = null;
	static HashMap<String, String[]> categoryData = new HashMap<String, String[]>();
	static HashMap<String, String> categoryMeta = new HashMap<String, String>();

	/**
	 * Both are assigned by IntroLoadTask only when online.
	 */
	IntentFilter serviceFilter;
	BroadcastReceiver serviceReceiver;

	/**
	 * Sends a blocking GET with a 20-second read timeout and a 30-second connect timeout. An HTTP
	 * error status makes getInputStream throw, so null is returned. A malformed URL becomes a
	 * RuntimeException. The caller must close the stream; readJsonArray does so.
	 */
	InputStream openStream(String stringUrl) {
		URL url = null;
		HttpURLConnection urlConnection = null;
		InputStream is = null;

		try {
			url = new URL(stringUrl);

			urlConnection = (HttpURLConnection) url.openConnection();

			urlConnection.setReadTimeout(20000);
			urlConnection.setConnectTimeout(30000);
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoInput(true);
			urlConnection.connect();

			Log.d("JSON_INTRO", "The URL response is: "
					+ urlConnection.getResponseCode());
			is = urlConnection.getInputStream();
			return is;

		} catch (MalformedURLException e) {
			Log.e("JSON_INTRO", e.toString());
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (IOException e) {
			Log.e("JSON_INTRO", "Error opening connection");
			Log.e("JSON_INTRO", e.toString());
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Keeps the screen on and saves this activity's fully qualified name under "nameact" in
	 * "settings" before starting InterstitialConfigTask with the package name. commit writes
	 * synchronously.
	 */
	private void registerAppName() {
		new RegistrarGMCRedirigir(this, false, 0);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		String nameact = getPackageName() + "." + this.getLocalClassName();
		SharedPreferences prefs = getSharedPreferences("settings",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("nameact", nameact);
		editor.commit();

		new InterstitialConfigTask(this, getLocalClassName())
				.execute(getPackageName());
	}

	/**
	 * Reads the whole stream as UTF-8 lines joined with newlines and parses it as a JSON array.
	 * Each element is returned through getString, so objects come back as JSON text that
	 * CategoryDetailsTask can parse again. Example: [{"name":"a"},"b"] gives {"name":"a"} and b.
	 * Any read or parse error becomes a RuntimeException, and the stream is closed in every case.
	 */
	String[] readJsonArray(InputStream is) {
		jsonList = null;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 16);

			StringBuilder total = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				total.append(line + "\n");
			}
			String json = total.toString();

			jsonList = new JSONArray(json);
			String[] jsonStrings = new String[jsonList.length()];
			for (int i = 0; i < jsonList.length(); i++) {
				jsonStrings[i] = jsonList.getString(i);
			}
			return jsonStrings;
		} catch (UnsupportedEncodingException e) {
			Log.e("JSON_INTRO", "Error reading InputStream.");
			Log.e("JSON_INTRO", e.toString());
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (IOException e) {
			Log.e("JSON_INTRO",
					"Error reading line of BufferReader at while condition.");
			Log.e("JSON_INTRO", e.toString());
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (JSONException e) {
			Log.e("JSON_INTRO", e.toString());
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				Log.e("JSON_INTRO", e.toString());
			}
		}

	}

	/**
	 * The dialog cannot be cancelled; its only button closes the activity.
	 */
	final void showNoNetworkDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setIcon(R.drawable.ic_launcher);
		alertDialogBuilder.setTitle(R.string.app_name);
		alertDialogBuilder.setMessage(getString(R.string.nonet));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						IntroCarga.this.finish();
					}
				});

		alertDialogBuilder.show();
	}

	/**
	 * Runs on the UI thread from IntroLoadTask.onPostExecute.
	 */
	final void onNetworkReady() {
		registerAppName();
		com.ralvinix.whattheface.utils.EventTracker.trackEvent(
				getApplicationContext(), "open_app");

		// Below API level 14 the uninstall broadcast is sent on every launch, while addShortcut
		// sends the install broadcast only until its preference flag is set.
		if (Build.VERSION.SDK_INT < 14) {
			removeShortcut(getApplicationContext());
			addShortcut(getApplicationContext());
		}

		loadCategories();
	}

	/**
	 * Describes the shortcut (target IntroCarga, app-name label, launcher icon) and broadcasts the
	 * launcher's uninstall action.
	 */
	public static void removeShortcut(Context cntx) {
		Intent shortcutIntent = new Intent(cntx, IntroCarga.class);

		shortcutIntent.setAction(Intent.ACTION_VIEW);

		Intent addIntent = new Intent();
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, cntx.getString(R.string.app_name));
		addIntent.putExtra("duplicate", false);

	    Parcelable iconResource = Intent.ShortcutIconResource.fromContext(cntx, R.drawable.ic_launcher);

	    // Add the icon to the intent
	    addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

		addIntent
				.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
		cntx.sendBroadcast(addIntent);
	}

	public static void addShortcut(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("pref_wtf",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		// Guarded by "accesodirect" in "pref_wtf", which is written after the broadcast, so the
		// install runs only once.
		if (!prefs.getString("accesodirect", "").contains(
				"YES")) {

			Intent shortcutIntent = new Intent(ctx, IntroCarga.class);

			shortcutIntent.setAction(Intent.ACTION_MAIN);

			Intent addIntent = new Intent();
			addIntent
					.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "WhatTheFace!!");
			addIntent.putExtra("duplicate", false);

		    Parcelable iconResource = Intent.ShortcutIconResource.fromContext(ctx, R.drawable.ic_launcher);
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
					iconResource);
			addIntent
					.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			ctx.sendBroadcast(addIntent);

			editor.putString("accesodirect", "YES");

			editor.commit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lay_intro_carga);

		// All network work begins in this task while the layout is shown.
		new IntroLoadTask(this).execute();

	}

	private void loadCategories() {
		new CategoryListTask(this)
				.execute("http://content.example/apps/emotis/list.php?");
	}

	final void loadCategoryDetails() {
		try {
			jsonList.get(0);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// The detail task appends each category name to this "cat=" URL.
		new CategoryDetailsTask(this)
				.execute("http://content.example/apps/emotis/list.php?cat=");
	}

	/**
	 * Returns false when there is no connected network or the list URL cannot be reached, and true
	 * only when not roaming. It does blocking I/O, so IntroLoadTask calls it off the UI thread.
	 */
	public boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork == null || !activeNetwork.isConnected()) {
			com.ralvinix.whattheface.utils.EventTracker.trackEvent(
					getApplicationContext(), "no_network");
		}

		try {
			if (activeNetwork == null
					|| !activeNetwork.isConnected()
					|| !isUrlReachable(new URL(
							"http://content.example/apps/emotis/list.php?"))) {
				return false;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return !activeNetwork.isRoaming();

	}

	/**
	 * Only checks that a connection opens; the status code is not read, so an error response still
	 * counts as reachable.
	 */
	boolean isUrlReachable(URL url) {
		HttpURLConnection urlConn;

		try {

			// Open a new URL connection channel.
			urlConn = (HttpURLConnection) url.openConnection();
			urlConn.connect();
			urlConn.disconnect();
		} catch (IOException ex) {
			Log.e("JSON_INTRO", "Exception", ex);
			com.ralvinix.whattheface.utils.EventTracker.trackEvent(
					getApplicationContext(), "no_available_url");
			return false;
		}

		return true;

	}

	@Override
	public void onDestroy() {
		if (RegistrarGMCRedirigir.registrationTask != null) {
			RegistrarGMCRedirigir.registrationTask.cancel(true);	
		}
		// Unregistering a receiver that was already removed in onStop, or never registered,
		// throws; the catch logs it.
		try {
			this.unregisterReceiver(RegistrarGMCRedirigir.displayReceiver);
			com.google.android.gcm.GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		Intent intent = getIntent();
		// Read on each resume, defaulting to false.
		fromService = intent.getBooleanExtra("fromservice", false);
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStop(this);
		// Paired with activityStart in onStart; the receiver is unregistered here as well when
		// present.
		if (RegistrarGMCRedirigir.displayReceiver != null) {
			try {
				this.unregisterReceiver(RegistrarGMCRedirigir.displayReceiver);
				com.google.android.gcm.GCMRegistrar.onDestroy(this);
			} catch (Exception e) {
				Log.e("UnRegister Receiver Error", "> " + e.getMessage());
			}
		}

	}

}
