/*
 * Stand-in for Google Analytics v3's MapBuilder (com.google.analytics.tracking.android), under the
 * obfuscated name au that the project calls: b(category, action) = createEvent, a() = build.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/** Builds an analytics event hit. */
public final class au {

	private final Map<String, String> hit = new HashMap<String, String>();

	public static au b(String category, String action) {
		au builder = new au();
		builder.hit.put("&ec", category);
		builder.hit.put("&ea", action);
		return builder;
	}

	public Map<String, String> a() {
		return new HashMap<String, String>(hit);
	}
}
