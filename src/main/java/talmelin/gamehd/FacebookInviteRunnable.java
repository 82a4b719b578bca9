/*
 * Builds a Facebook apprequests dialog aimed at friends who do not use the app. It copies the
 * activity's friend ids, draws them in random order, skips any already in inviteList or already
 * picked, and stops at 50 picks. The picks go into the params as a bracketed, comma-joined list,
 * inviteSent is set and the dialog is shown; with no picks an error message is shown instead.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.text.TextUtils;

import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;
import java.util.Random;

final class FacebookInviteRunnable implements Runnable {
	final FaceBookInviteActivity activity;

	FacebookInviteRunnable(FaceBookInviteActivity faceBookInviteActivity) {
		activity = faceBookInviteActivity;
	}

	@Override
	public final void run() {
		// No friend ids means neither a dialog nor an error message.
		if (activity.friendIdList == null || activity.friendIdList.size() == 0) {
			return;
		}
		Bundle params = new Bundle();
		// Without a fetched user, the invite message names CardHall in place of the user's name.
		if (activity.user != null)
			params.putString("message", String.format(activity.getResources().getString(R.string.msg_facebook_invite), activity.user.getName()));
		else
			params.putString("message", String.format(activity.getResources().getString(R.string.msg_facebook_invite), "CardHall"));
		params.putString("title", activity.getResources().getString(R.string.msg_facebook_invite_dialog_title));
		params.putString("filters", "app_non_users");
		ArrayList<String> suggestions = new ArrayList();
		ArrayList<String> ids = new ArrayList();
		if (activity.friendIdList != null && activity.friendIdList.size() > 0) {
			for (String id : activity.friendIdList) {
				ids.add(id);
			}
		}
		// pick up to 50 random friends not invited yet
		Random r = new Random();
		// Each pass removes the drawn id, so the loop ends after at most the list's size draws.
		while (ids.size() != 0) {
			int idx = r.nextInt(ids.size());
			String id = ids.get(idx);
			boolean add = true;
			if (activity.inviteList != null && activity.inviteList.size() > 0) {
				if (!activity.inviteList.contains(id) && !suggestions.contains(id))
					add = true;
				else
					add = false;
			} else {
				if (!suggestions.contains(id))
					add = true;
				else
					add = false;
			}
			if (add && !suggestions.contains(id)) {
				suggestions.add(id);
				if (suggestions.size() >= 50)
					break;
			}
			ids.remove(idx);
		}
		if (suggestions.size() > 0) {
			String[] ids2D = new String[suggestions.size()];
			suggestions.toArray(ids2D);
			// Example: picks a and b give the string [a,b].
			params.putString("suggestions", "[" + TextUtils.join(",", ids2D) + "]");
			activity.inviteSent = true;
			FaceBookInviteActivity.showRequestDialog(activity, "apprequests", params);
		} else
			activity.showError(activity.getResources().getString(R.string.msg_facebook_no_friend_to_invite));
	}
}
