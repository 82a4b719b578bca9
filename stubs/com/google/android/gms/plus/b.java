/*
 * Stand-in for Google Play services' PlusClient.Builder, under the obfuscated name
 * com.google.android.gms.plus.b (a() = build).
 */
package com.google.android.gms.plus;

import android.content.Context;

import com.google.android.gms.common.c;
import com.google.android.gms.common.d;

/** Builds a Google+ client. */
public class b {

	public b(Context context, c callbacks, d failedListener) {
	}

	public a_2 a() {
		return new a_2();
	}
}
