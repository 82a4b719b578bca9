package talmelin.gamehd;

import archer.client.utils.PacketFactory;

/**
 * The notification runnable of the get gold screen
 *
 */
final class FreeGoldNotifyRunnable implements Runnable {
  final FreeGoldActivity activity;
  
  /**
   * The notification runnable of the get gold screen
   * 
   * @param act The get gold activity
   */
  FreeGoldNotifyRunnable(final FreeGoldActivity act) {
    this.activity = act;
  }

  @Override
  public void run() {
    // Sends a one-byte request code; no reply is handled here.
    PacketFactory.requestByteCode((byte) 0xE4);
  }
}
