/*
 * Stores the fetched Facebook user on the activity, where the invite message and the id request
 * read it later.
 */
package talmelin.gamehd;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

final class FacebookUserInfoCallback implements LoginButton.UserInfoChangedCallback {
	final FaceBookInviteActivity activity;

	FacebookUserInfoCallback(FaceBookInviteActivity faceBookInviteActivity) {
		activity = faceBookInviteActivity;
	}

	@Override
	public final void onUserInfoFetched(GraphUser graphUser) {
		activity.user = graphUser;
	}
}
