// Stand-in for Google Analytics v3's MapBuilder: builds a hit's parameters.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

	private final Map<String, String> map = new HashMap<>();

	private MapBuilder(String... keysAndValues) {
		for (int i = 0; i < keysAndValues.length; i += 2)
			map.put(keysAndValues[i], keysAndValues[i + 1]);
	}

	public static MapBuilder createAppView() {
		return new MapBuilder("&t", "appview");
	}

	/**
	 * Ignores value here, while the library's MapBuilder stores it under &ev.
	 */
	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder("&t", "event", "&ec", category, "&ea", action, "&el", label);
	}

	public Map<String, String> build() {
		return map;
	}
}
