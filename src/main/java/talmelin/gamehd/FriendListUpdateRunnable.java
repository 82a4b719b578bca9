package talmelin.gamehd;

/**
 * The runnable to update friend status
 *
 */
final class FriendListUpdateRunnable implements Runnable {
  final FriendListActivity activity;
  
  private final boolean flag;
  private final byte mode;
  
  /**
   * The runnable to update friend status
   * 
   * @param act The friend list activity
   * @param fg The flag about the status of the friend
   * @param md The mode of the friend
   */
  FriendListUpdateRunnable(final FriendListActivity act, final boolean fg, final byte md) {
    this.activity = act;
    this.flag = fg;
    this.mode = md;
  }

  @Override
  public void run() {
    // flag and mode go to the adapter unchanged. No player name is passed, so the adapter alone
    // decides what they apply to.
    this.activity.friendAdapter.updateFriendStatus(flag, mode);
  }
}
