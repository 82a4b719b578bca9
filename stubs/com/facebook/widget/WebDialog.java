/*
 * Stand-in for com.facebook.widget.WebDialog of the Facebook Android SDK 3.x. There is no Facebook
 * web page to show: show() reports a Facebook error to the listener at once and never hands
 * back a post id or invited ids.
 */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

/** A Facebook web dialog (feed, apprequests) that always ends in an error. */
public class WebDialog extends Dialog {

	/** Receives the dialog's result. */
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	private final OnCompleteListener listener;

	WebDialog(Context context, OnCompleteListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public void show() {
		if (listener != null) {
			listener.onComplete(null, new FacebookException("Facebook is not available"));
		}
	}

	/** Builds a web dialog for an action such as "feed" or "apprequests". */
	public static class Builder {
		private final Context context;
		private OnCompleteListener listener;

		public Builder(Context context, Session session, String action, Bundle parameters) {
			this.context = context;
		}

		public Builder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, listener);
		}
	}
}
