/*
 * Stand-in for com.facebook.widget.LoginButton of the Facebook Android SDK 3.x. A plain button:
 * a tap logs nobody in, and the user-info callback is never called.
 */
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.model.GraphUser;

/** The Facebook log-in button; Facebook sign-in is not available. */
public class LoginButton extends Button {

	/** Receives the logged-in user. The stand-in never calls it. */
	public interface UserInfoChangedCallback {
		void onUserInfoFetched(GraphUser user);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
	}
}
