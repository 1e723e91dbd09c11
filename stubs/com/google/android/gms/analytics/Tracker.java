// Stand-in for Google Play Services analytics: sends nothing anywhere, only logs hits locally.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Keeps its settings and writes each hit to the log with tag "Tracker" instead of sending it. */
public class Tracker {

	private final String trackingId;
	private boolean exceptionReporting;
	private boolean advertisingIdCollection;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void enableExceptionReporting(boolean enable) {
		this.exceptionReporting = enable;
	}

	public void enableAdvertisingIdCollection(boolean enable) {
		this.advertisingIdCollection = enable;
	}

	public void send(Map<String, String> fields) {
		Log.i("Tracker", String.valueOf(fields));
	}
}
