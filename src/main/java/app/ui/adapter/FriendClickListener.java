/*
 * Handles a tap on a friend row's accept button: it records that row's player name as the
 * adapter's selected id, then schedules a CodeRequestTask on the game activity.
 */
package app.ui.adapter;

import android.view.View;

import archer.client.utils.ClientUtils;

final class FriendClickListener implements View.OnClickListener {
	
	final FriendListAdapter adapter;

	FriendClickListener(FriendListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		// The name comes from the tag that FriendListAdapter.getView set on the button.
		String playerName = (String) view.getTag();
		adapter.selectedId = playerName;
		ClientUtils.runOnGameActivity(view, new CodeRequestTask(this));
	}
}
