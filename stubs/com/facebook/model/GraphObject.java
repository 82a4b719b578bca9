/*
 * Stand-in for com.facebook.model.GraphObject of the Facebook Android SDK 3.x.
 */
package com.facebook.model;

/** A Graph API object. */
public interface GraphObject {
	Object getProperty(String propertyName);
}
