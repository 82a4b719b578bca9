package talmelin.gamehd;

import gamebai.phom.tienlen.xito.R;

/**
 * The bonus message display
 *
 */
final class BonusMessageRunnable implements Runnable {
  final FaceBookInviteActivity activity;
  
  private final int bonus;
  
  /**
   * The bonus message display
   * 
   * @param act The invite activity
   * @param bon The bonus amount
   */
  BonusMessageRunnable(final FaceBookInviteActivity act, final int bon) {
    this.activity = act;
    this.bonus = bon;
  }

  @Override
  public void run() {
    // msg_bonus is a format string that takes the bonus amount as its single argument.
    this.activity.showError(String.format(this.activity.getResources().getString(R.string.msg_bonus), bonus));
  }
}
