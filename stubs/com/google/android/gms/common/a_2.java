/*
 * Stand-in for Google Play services' ConnectionResult, under the obfuscated name
 * com.google.android.gms.common.a_2 (a(Activity) = startResolutionForResult).
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

/** The result of a failed connection; it has no resolution to start. */
public class a_2 {

	/** @throws IntentSender.SendIntentException always: there is nothing to resolve */
	public void a(Activity activity) throws IntentSender.SendIntentException {
		throw new IntentSender.SendIntentException("Google Play services are not available");
	}
}
