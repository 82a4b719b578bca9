/*
 * Stand-in for com.google.android.gms.plus.PlusOneButton of Google Play services, with the
 * obfuscated a(String) = initialize(url). A plain view: a tap starts nothing, so no +1 result
 * ever comes back.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The Google +1 button. */
public class PlusOneButton extends FrameLayout {

	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sets the address to +1; nothing is fetched. */
	public void a(String url) {
	}
}
