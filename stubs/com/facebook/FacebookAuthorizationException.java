/*
 * Stand-in for com.facebook.FacebookAuthorizationException of the Facebook Android SDK 3.x.
 */
package com.facebook;

/** Facebook log-in was refused. */
public class FacebookAuthorizationException extends FacebookException {
}
