package talmelin.gamehd;

import archer.client.utils.GameConfig;
import gamebai.phom.tienlen.xito.R;

/**
 * The bonus money display
 *
 */
final class FreeGoldBonusRunnable implements Runnable {
  final FreeGoldActivity activity;
  
  /**
   * The bonus money display
   * 
   * @param act The get money activity
   */
  FreeGoldBonusRunnable(final FreeGoldActivity act) {
    this.activity = act;
  }

  @Override
  public void run() {
    // GameConfig.fbLikeBonus is read when this runs and formatted into msg_bonus.
    this.activity.showError(String.format(this.activity.getResources().getString(R.string.msg_bonus), GameConfig.fbLikeBonus));
  }
}
