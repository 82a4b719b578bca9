/*
 * Stand-in for Google Play services' PlusClient, under the obfuscated name
 * com.google.android.gms.plus.a_2: a() = connect, d() = disconnect, b() = isConnected,
 * c() = isConnecting. Play services are never there: it never connects.
 */
package com.google.android.gms.plus;

/** The Google+ client; never connected. */
public class a_2 {

	a_2() {
	}

	public void a() {
	}

	public void d() {
	}

	public boolean b() {
		return false;
	}

	public boolean c() {
		return false;
	}
}
