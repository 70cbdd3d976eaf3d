package com.ralvinix.whattheface.utils;

import android.content.Context;

import com.google.analytics.tracking.android.p;

/**
 * Sends an app event to analytics.
 */
public class EventTracker {

	public static void trackEvent(Context context, String event) {
		p.a(context).sendEvent("app", event, context.getPackageName());
	}
}
