package talmelin.gamehd;

import android.view.View;

import archer.client.utils.PacketFactory;

/**
 * The post on wall action runnable
 *
 */
final class FreeGoldShowPanelRunnable implements Runnable {
  final FreeGoldActivity activity;
  
  /**
   * The post on wall action runnable
   * 
   * @param act The get gold activity
   */
  FreeGoldShowPanelRunnable(final FreeGoldActivity act) {
    this.activity = act;
  }

  @Override
  public void run() {
    // The request code is sent first. The button is then hidden, and an INVISIBLE view takes no
    // further clicks.
    PacketFactory.requestByteCode((byte) 0x54);
    
    this.activity.postOnWallButton.setVisibility(View.INVISIBLE);
    this.activity.postCompleteIcon.setVisibility(View.VISIBLE);
  }
}
