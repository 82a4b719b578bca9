/*
 * Stand-in for com.google.android.gms.common.SignInButton of Google Play services: a plain view
 * whose clicks go to the listener the project sets.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The Google sign-in button. */
public class SignInButton extends FrameLayout {

	public SignInButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
