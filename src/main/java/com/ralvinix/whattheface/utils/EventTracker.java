/*
 * Sends one analytics event with category "app", the given action and the package name as label.
 */
package com.ralvinix.whattheface.utils;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Sends an app event to analytics.
 */
public class EventTracker {

	public static void trackEvent(Context context, String event) {
		EasyTracker.getInstance(context).sendEvent("app", event, context.getPackageName());
	}
}
