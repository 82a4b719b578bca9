/*
 * Stand-in for Google Play services' GooglePlayServicesUtil, under the obfuscated name
 * com.google.android.gms.common.f: a(Context) = isGooglePlayServicesAvailable,
 * b(int) = isUserRecoverableError, a(int, Activity) = getErrorDialog. Play services are never
 * there, so the project shows its own error.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/** Availability checks of Google Play services; always unavailable. */
public final class f {

	/** The status code for "Play services are missing". */
	private static final int SERVICE_MISSING = 1;

	private f() {
	}

	public static int a(Context context) {
		return SERVICE_MISSING;
	}

	/** @return false: nothing the user can install here */
	public static boolean b(int errorCode) {
		return false;
	}

	public static Dialog a(int errorCode, Activity activity) {
		return null;
	}
}
