/*
 * Stand-in for com.facebook.Response of the Facebook Android SDK 3.x. No instance is made by the
 * stand-ins; if one were, it would carry an error and no data.
 */
package com.facebook;

import com.facebook.model.GraphObject;

/** The response to a Graph API request. */
public class Response {

	private final FacebookException error = new FacebookException("Facebook is not available");

	public FacebookException getError() {
		return error;
	}

	public GraphObject getGraphObject() {
		return null;
	}
}
