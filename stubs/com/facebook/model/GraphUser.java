/*
 * Stand-in for com.facebook.model.GraphUser of the Facebook Android SDK 3.x. No instance is ever
 * made: nobody logs in.
 */
package com.facebook.model;

/** A Facebook user. */
public interface GraphUser extends GraphObject {
	String getId();

	String getName();
}
