package talmelin.gamehd;

import android.view.View;

import archer.client.utils.PacketFactory;

/**
 * The page like action runnable
 *
 */
final class FreeGoldPageRunnable implements Runnable {
  final FreeGoldGraphCallback callback;
  
  /**
   * The page like action runnable
   * 
   * @param call The Graph callback
   */
  FreeGoldPageRunnable(final FreeGoldGraphCallback call) {
    this.callback = call;
  }

  @Override
  public void run() {
    // The reward step and its request code run only while a like is pending. The like is shown as
    // completed either way.
    if (this.callback.activity.likePending) {
      FreeGoldActivity.clearLikePending(this.callback.activity);
      
      PacketFactory.requestByteCode((byte) 0x53);
    }
    
    this.callback.activity.likeButton.setVisibility(View.INVISIBLE);
    this.callback.activity.likeCompleteIcon.setVisibility(View.VISIBLE);
  }
}
