/*
 * Passes every session status change to the static FaceBookInviteActivity.handleSessionError with
 * only the exception; the session and state are not forwarded.
 */
package talmelin.gamehd;

import com.facebook.Session;
import com.facebook.SessionState;

final class FacebookSessionCallback implements Session.StatusCallback {
	final FaceBookInviteActivity activity;

	FacebookSessionCallback(FaceBookInviteActivity faceBookInviteActivity) {
		activity = faceBookInviteActivity;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		FaceBookInviteActivity.handleSessionError(activity, exception);
	}
}
