/*
 * Stand-in for com.google.android.gcm.GCMRegistrar of the old GCM client helper (gcm.jar), which
 * no registry serves. Push registration is not rebuilt: no registration id is ever delivered.
 */
package com.google.android.gcm;

import android.content.Context;

/** Registration helper for push messages; holds no state. */
public final class GCMRegistrar {

	private GCMRegistrar() {
	}

	/** Would record whether the app's own push server knows this device; nothing reads it. */
	public static void setRegisteredOnServer(Context context, boolean flag) {
	}

	/** Releases the helper's resources when the app closes (obfuscated onDestroy); nothing is held. */
	public static void a(Context context) {
	}
}
