package talmelin.gamehd;

import android.widget.TextView;

import app.ui.adapter.FriendListAdapter;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

/**
 * The friend list loading runnable
 *
 */
final class FriendListLoadRunnable implements Runnable {
  final FriendListActivity activity;

  private final List friends;

  /**
   * The friend list loading runnable
   * 
   * @param act The friend activity
   * @param frs The list of friend
   */
  FriendListLoadRunnable(final FriendListActivity act, final List frs) {
    this.activity = act;
    this.friends = frs;
  }

  @Override
  public void run() {
    // A null or empty list only sets the empty text. Any earlier friends and adapter stay as they
    // were. Must run on the UI thread.
    if (friends == null || friends.size() == 0) {
      final TextView emptyView = this.activity.findViewById(R.id.empty_list_view);
      // Show the empty list message
      emptyView.setText(this.activity.getResources().getString(R.string.no_friends));
    } else {
      // Initializing the information of the friend list
      this.activity.friends = friends;
      // Initializing the friend list adapter
      this.activity.friendAdapter = new FriendListAdapter(this.activity, this.activity.friends);
      // Set data adapter to the view
      this.activity.friendListView.setAdapter(this.activity.friendAdapter);
    }
  }
}
