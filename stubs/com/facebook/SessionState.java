/*
 * Stand-in for com.facebook.SessionState of the Facebook Android SDK 3.x.
 */
package com.facebook;

/** States of a Facebook session. The stand-in's sessions never leave CREATED. */
public enum SessionState {
	CREATED, OPENING, OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED, CLOSED
}
