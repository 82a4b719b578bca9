/*
 * Connection view for the friend list: set friends and pending requests, and show one entry's
 * details.
 */
package app.game.callback;

import java.util.List;

import archer.common.StringListEntry;

public interface FriendListView extends ConnectionView {
	void setFriends(List<StringListEntry> friends);

	void showFriendInfo(StringListEntry info, String friends);

	void setRequests(List<StringListEntry> requests);
}
