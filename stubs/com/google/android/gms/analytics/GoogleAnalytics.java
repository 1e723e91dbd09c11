// Stand-in for Google Play Services analytics: sends nothing anywhere, only logs hits locally.
package com.google.android.gms.analytics;

import android.content.Context;

/** Hands out trackers; one shared instance per process. */
public final class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
