/*
 * Handles a friend-list response on the UI thread: hides the loading view, shows an error if the
 * request failed, and otherwise fills the activity's friend id list and refreshes the friend view.
 */
package talmelin.gamehd;

import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;

import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;

final class FacebookResponseRunnable implements Runnable {
	final FacebookRequestCallback requestCallback;

	private final Response fbResponse;

	private final Session session0;

	FacebookResponseRunnable(FacebookRequestCallback facebookRequestCallback, Response response, Session session) {
		requestCallback = facebookRequestCallback;
		fbResponse = response;
		session0 = session;
	}

	@Override
	public final void run() {
		requestCallback.activity.hideLoading2();
		if (fbResponse.getError() != null) {
			requestCallback.activity.showError(requestCallback.activity.getResources().getString(R.string.msg_cannot_connect_to_facebook));
			return;
		}
		// A response for a session that is no longer the active one is ignored, so an old reply
		// cannot fill the list.
		if (session0 != Session.getActiveSession()) {
			return;
		}
		if (fbResponse != null) {
			GraphObject obj = fbResponse.getGraphObject();
			if (obj != null) {
				ArrayList<String> id_list = FaceBookInviteActivity.parseFriendIds(obj);
				if (id_list != null && id_list.size() > 0) {
					// The list is filled only once; if it already exists, new ids are not merged,
					// but the view is still refreshed.
					if (requestCallback.activity.friendIdList == null) {
						requestCallback.activity.friendIdList = new ArrayList();
						for (String friendId : id_list) {
							// Ids already invited or already listed are skipped, so the list holds
							// each id once.
							if ((requestCallback.activity.inviteList == null || !requestCallback.activity.inviteList.contains(friendId)) && !requestCallback.activity.friendIdList.contains(friendId))
								requestCallback.activity.friendIdList.add(friendId);
						}
					}
					requestCallback.activity.updateFriendView();
				}
			}
		}
	}
}
