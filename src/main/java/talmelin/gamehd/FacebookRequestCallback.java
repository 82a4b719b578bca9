/*
 * Receives a completed Facebook request and posts the response, with the session the request was
 * made for, to the activity's UI thread for handling.
 */
package talmelin.gamehd;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

final class FacebookRequestCallback implements Request.Callback {
	final FaceBookInviteActivity activity;
	private final Session session0;

	FacebookRequestCallback(FaceBookInviteActivity faceBookInviteActivity, Session session) {
		activity = faceBookInviteActivity;
		session0 = session;
	}

	@Override
	public final void onCompleted(Response response) {
		activity.runOnUiThread(new FacebookResponseRunnable(this, response, session0));
	}
}
