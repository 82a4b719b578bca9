/*
 * Stand-in for com.facebook.Session of the Facebook Android SDK 3.x. Facebook sign-in is not
 * rebuilt: there is never an active or opened session, so every Facebook action of the app ends
 * in its own "log in to Facebook first" path.
 */
package com.facebook;

import java.util.Date;

/** A Facebook session that never opens. */
public class Session {

	/** Receives session state changes. The stand-in never calls it. */
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	/** @return null: no session is ever active */
	public static Session getActiveSession() {
		return null;
	}

	public boolean isOpened() {
		return false;
	}

	public String getAccessToken() {
		return null;
	}

	public Date getExpirationDate() {
		return null;
	}
}
