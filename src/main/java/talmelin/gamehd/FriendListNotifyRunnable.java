package talmelin.gamehd;

import archer.client.utils.PacketFactory;

/**
 * The friend list request runnable
 *
 */
final class FriendListNotifyRunnable implements Runnable {
  final FriendListActivity activity;
  
  /**
   * The friend list request runnable
   * 
   * @param act The friend list activity
   */
  FriendListNotifyRunnable(final FriendListActivity act) {
    this.activity = act;
  }

  @Override
  public void run() {
    // Only sends a one-byte request code; nothing is returned here.
    PacketFactory.requestByteCode((byte) 0x59);
  }
}
