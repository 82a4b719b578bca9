/*
 * Stand-in for Google Play services' GooglePlayServicesClient.OnConnectionFailedListener, under the
 * obfuscated name com.google.android.gms.common.d (a(a_2) = onConnectionFailed).
 */
package com.google.android.gms.common;

/** Told when a Play services client fails to connect. The stand-in never calls it. */
public interface d {
	void a(a_2 result);
}
