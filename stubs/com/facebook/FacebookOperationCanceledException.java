/*
 * Stand-in for com.facebook.FacebookOperationCanceledException of the Facebook Android SDK 3.x.
 */
package com.facebook;

/** The user, or the stand-in, cancelled a Facebook operation. */
public class FacebookOperationCanceledException extends FacebookException {
}
