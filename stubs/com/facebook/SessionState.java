/*
 * Stand-in for com.facebook.SessionState of the Facebook Android SDK 3.x.
 */
package com.facebook;

/** States of a Facebook session; the stand-in's sessions never reach one. */
public enum SessionState {
	OPENED_TOKEN_UPDATED
}
