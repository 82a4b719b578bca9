/*
 * Stand-in for com.facebook.widget.FacebookDialog of the Facebook Android SDK 3.x. The native
 * Facebook app is never there: the share dialog can't be presented and never completes.
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/** The native Facebook share dialog; never available. */
public class FacebookDialog {

	/** Receives a native dialog's result. The stand-in never calls it. */
	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	/** A native dialog call waiting for its result. */
	public static class PendingCall {
	}

	/** Features of the native share dialog. */
	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	/** @return false: the Facebook app is not installed */
	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		return false;
	}

	public static boolean getNativeDialogDidComplete(Bundle result) {
		return false;
	}

	public static String getNativeDialogCompletionGesture(Bundle result) {
		return null;
	}

	/** @return null: nothing is started, so there is no call to track */
	public PendingCall present() {
		return null;
	}

	/** Builds a link share dialog. */
	public static class ShareDialogBuilder {

		public ShareDialogBuilder(Activity activity) {
		}

		public ShareDialogBuilder setLink(String link) {
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog();
		}
	}
}
