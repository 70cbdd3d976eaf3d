/*
 * Stand-in for the old analytics SDK's tracker (com.google.analytics.tracking.android), which no
 * registry serves, under its shrunk name: one tracker per application; activity starts and stops
 * and events are kept as hits in memory, and logged, instead of being sent.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class p {

	private static p instance;

	/** The hits in the order they were made: "start Name", "stop Name", "event category/action/label". */
	public final List<String> hits = Collections.synchronizedList(new ArrayList<String>());

	/** getInstance */
	public static synchronized p a(Context context) {
		if (instance == null) {
			instance = new p();
		}
		return instance;
	}

	/** activityStart */
	public void a(Activity activity) {
		hit("start " + activity.getClass().getSimpleName());
	}

	/** activityStop */
	public void b(Activity activity) {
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
