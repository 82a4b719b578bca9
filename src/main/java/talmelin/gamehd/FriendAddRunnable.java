package talmelin.gamehd;

/**
 * The runnable that passes a player name to the friend list adapter
 *
 */
final class FriendAddRunnable implements Runnable {
  final FriendListActivity activity;
  
  private final String name;
  
  /**
   * The runnable that passes a player name to the friend list adapter
   * 
   * @param act The friend list activity
   * @param naame The name of the player
   */
  FriendAddRunnable(final FriendListActivity act, final String naame) {
    this.activity = act;
    this.name = naame;
  }

  @Override
  public void run() {
    // Drops the named player from the adapter. The list is shown on screen, so this should run on
    // the UI thread.
    this.activity.friendAdapter.removeFriend(this.name);
  }
}
