package talmelin.gamehd;

import archer.client.utils.PacketFactory;

/**
 * The runnable to unfriend a player
 *
 */
final class SendMailRunnable implements Runnable {
  final FriendActionListener listener;
  
  private final String playerName;
  
  /**
   * The runnable to unfriend a player
   * 
   * @param list The OnClickListener to select a menu item
   * @param pName The name of the friend that be unfriend
   */
  SendMailRunnable(final FriendActionListener list, final String pName) {
    this.listener = list;
    this.playerName = pName;
  }

  @Override
  public void run() {
    // Sends playerName through requestTextCodeNeg23. FriendActionListener posts this task for
    // RemoveFriend.
    PacketFactory.requestTextCodeNeg23(this.playerName);
  }
}
