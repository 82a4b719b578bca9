/*
 * Stand-in for Google Play services' GooglePlayServicesClient.ConnectionCallbacks, under the
 * obfuscated name com.google.android.gms.common.c that the project implements (a() = onConnected).
 */
package com.google.android.gms.common;

/** Told when a Play services client connects. The stand-in never calls it. */
public interface c {
	void a();
}
