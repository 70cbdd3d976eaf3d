/*
 * Stand-in for the old analytics SDK's tracker (com.google.analytics.tracking.android), which no
 * registry serves: one tracker per application; activity starts and stops
 * and events are kept as hits in memory, and logged, instead of being sent.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EasyTracker {

	private static EasyTracker instance;

	/** The hits in the order they were made: "start Name", "stop Name", "event category/action/label". */
	public final List<String> hits = Collections.synchronizedList(new ArrayList<String>());

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
		hit("start " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		hit("stop " + activity.getClass().getSimpleName());
	}

	public void sendEvent(String category, String action, String label) {
		hit("event " + category + "/" + action + "/" + label);
	}

	private void hit(String hit) {
		Log.i("Analytics", hit);
		hits.add(hit);
	}
}
