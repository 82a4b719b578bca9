/*
 * Base view that shows a profile from an event record and a list of friends.
 */
package app.game.callback;

import java.util.List;

import archer.client.model.EventRecord;
import archer.common.PlayerInfo2;

public interface FriendView extends BaseView {
	void showProfile(EventRecord profile);

	void showFriends(List<PlayerInfo2> friends);
}
