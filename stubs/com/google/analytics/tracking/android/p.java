/*
 * Stand-in for Google Analytics v3's EasyTracker (com.google.analytics.tracking.android), under the
 * obfuscated name p that the project calls: a(Context) = getInstance, a(Activity) = activityStart,
 * a() = activityStop, a(Map) = send. Analytics is not rebuilt: nothing is recorded or sent, and no
 * call throws (they run in every activity's onStart/onStop).
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/** The tracker; records nothing. */
public final class p {

	private static final p INSTANCE = new p();

	private p() {
	}

	public static p a(Context context) {
		return INSTANCE;
	}

	public void a(Activity activity) {
	}

	public void a() {
	}

	public void a(Map<String, String> hit) {
	}
}
