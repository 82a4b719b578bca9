package talmelin.gamehd;

import archer.client.utils.GameConfig;
import gamebai.phom.tienlen.xito.R;

/**
 * The bonus money display
 *
 */
final class FreeGoldBonusRunnable2 implements Runnable {
  final FreeGoldActivity activity;
  
  /**
   * The bonus money display
   * 
   * @param act The get money activity
   */
  FreeGoldBonusRunnable2(final FreeGoldActivity act) {
    this.activity = act;
  }

  @Override
  public void run() {
    // GameConfig.fbAppBonus is read when this runs and formatted into msg_bonus.
    this.activity.showError(String.format(this.activity.getResources().getString(R.string.msg_bonus), GameConfig.fbAppBonus));
  }
}
