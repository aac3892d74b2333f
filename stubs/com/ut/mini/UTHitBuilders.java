// Stand-in for the analytics SDK's hit builders: a hit is its event id, duration and properties.
package com.ut.mini;

import java.util.LinkedHashMap;
import java.util.Map;

public class UTHitBuilders {

	public static class UTCustomHitBuilder {
		private Map<String, String> mHit = new LinkedHashMap<String, String>();

		public UTCustomHitBuilder(String eventId) {
			mHit.put("EventId", eventId);
		}

		public void setDurationOnEvent(long durationMillis) {
			mHit.put("Duration", String.valueOf(durationMillis));
		}

		public void setProperty(String key, String value) {
			mHit.put(key, value);
		}

		public Map<String, String> build() {
			return mHit;
		}
	}
}
