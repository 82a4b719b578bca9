/*
 * Stand-in for com.facebook.AppEventsLogger of the Facebook Android SDK 3.x: records nothing.
 */
package com.facebook;

import android.content.Context;

/** App event logging; the stand-in sends nothing. */
public class AppEventsLogger {

	public static void activateApp(Context context) {
	}
}
