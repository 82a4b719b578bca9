/*
 * Stand-in for com.facebook.Request of the Facebook Android SDK 3.x. There is no Graph API: a
 * request never runs and its callback is never called.
 */
package com.facebook;

import android.os.Bundle;

/** A Graph API request that is never sent. */
public class Request {

	/** Receives a request's response. The stand-in never calls it. */
	public interface Callback {
		void onCompleted(Response response);
	}

	public static Request newGraphPathRequest(Session session, String graphPath, Callback callback) {
		return new Request();
	}

	public void setParameters(Bundle parameters) {
	}

	public void executeAsync() {
	}

	public static void executeBatchAsync(Request... requests) {
	}
}
