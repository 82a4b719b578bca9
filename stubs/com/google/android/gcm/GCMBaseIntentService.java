/*
 * Stand-in for com.google.android.gcm.GCMBaseIntentService of the old GCM client helper (gcm.jar),
 * under the names the project calls (a/b are the helper's obfuscated deleted-messages and error
 * callbacks). No push service exists, so no registration id is made up and onRegistered is never
 * called; a received message (the RECEIVE intent, as the push service delivers it) goes to
 * onMessage, as the real helper does.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/** Base of the service that receives push messages. */
public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	/** Pending messages were deleted on the server. */
	protected void a(Context context) {
	}

	/** Registration failed for good. */
	protected void b(Context context) {
	}

	/** @return true: the error may be retried */
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			onMessage(this, intent);
		}
	}
}
