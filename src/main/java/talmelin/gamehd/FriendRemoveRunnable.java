package talmelin.gamehd;

/**
 * The runnable that refreshes a friend in the friend list
 *
 */
final class FriendRemoveRunnable implements Runnable {
  final FriendListActivity activity;
  
  private final String name;
  
  /**
   * The runnable that refreshes a friend in the friend list
   * 
   * @param act The friend list activity
   * @param naame The name of the player
   */
  FriendRemoveRunnable(final FriendListActivity act, final String naame) {
    this.activity = act;
    this.name = naame;
  }

  @Override
  public void run() {
    // Refreshes the named entry in place; nothing is removed here.
    this.activity.friendAdapter.refreshFriend(this.name);
  }
}
