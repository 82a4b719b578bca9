/*
 * Click handler that stores the clicked view's tag as the adapter's selected id, then hands a
 * PrimaryRequestTask to the game activity to send it.
 */
package app.ui.adapter;

import android.view.View;

import archer.client.utils.ClientUtils;

final class PrimaryClickListener implements View.OnClickListener {
	final FriendListAdapter owner;

	PrimaryClickListener(FriendListAdapter friendListAdapter) {
		owner = friendListAdapter;
	}

	@Override
	public final void onClick(View view) {
		// The tag must be a String, or this cast throws ClassCastException.
		owner.selectedId = (String) view.getTag();
		ClientUtils.runOnGameActivity(view, new PrimaryRequestTask(this));
	}
}
