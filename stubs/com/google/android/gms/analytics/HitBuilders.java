// Stand-in for Google Play Services analytics: sends nothing anywhere, only logs hits locally.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builders for hits, given to Tracker.send as a map of fields. */
public final class HitBuilders {

	private HitBuilders() {
	}

	/** An event hit with a category and an action. */
	public static class EventBuilder {

		private final Map<String, String> fields = new LinkedHashMap<String, String>();

		public EventBuilder() {
		}

		public EventBuilder setCategory(String category) {
			fields.put("category", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			fields.put("action", action);
			return this;
		}

		public Map<String, String> build() {
			return new LinkedHashMap<String, String>(fields);
		}
	}
}
