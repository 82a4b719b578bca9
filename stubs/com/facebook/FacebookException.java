/*
 * Stand-in for com.facebook.FacebookException of the Facebook Android SDK 3.x, which no registry
 * serves as a plain jar. Only the members the project calls.
 */
package com.facebook;

/** An error reported by the Facebook stand-in. */
public class FacebookException extends RuntimeException {

	public FacebookException() {
	}

	public FacebookException(String message) {
		super(message);
	}
}
