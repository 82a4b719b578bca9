package talmelin.gamehd;

import archer.client.utils.PacketFactory;

/**
 * The runnable posted when the game table has loaded
 *
 */
final class GameTableSoundRunnable implements Runnable {
  final GameTableLoadListener callback;
  
  /**
   * The runnable posted when the game table has loaded
   * 
   * @param call The listener when game completely load all resource
   */
  GameTableSoundRunnable(final GameTableLoadListener call) {
    this.callback = call;
  }

  @Override
  public void run() {
    // Only sends requestSimple; sound settings are applied by the load listener instead.
    PacketFactory.requestSimple();
  }
}
