package talmelin.gamehd;

import gamebai.phom.tienlen.xito.R;

/**
 * The user successfully share on Google+ runnable
 *
 */
final class GPlusBonusRunnable implements Runnable {
  final GPlusOneActivity activity;
  
  private final int bonus;
  
  /**
   * The user successfully share on Google+ runnable
   * 
   * @param act The activity
   * @param bon The bonus amount to show in the notification message
   */
  GPlusBonusRunnable(final GPlusOneActivity act, final int bon) {
    this.activity = act;
    this.bonus = bon;
  }

  @Override
  public void run() {
    // Both buttons are disabled before the notice, so the same action cannot be triggered again
    // from this screen. The amount fills msg_bonus.
    this.activity.signInButton.setEnabled(false);
    this.activity.plusOneButton.setEnabled(false);
    
    // Show the notification to notify user about getting bonus money
    this.activity.showError(String.format(this.activity.getResources().getString(R.string.msg_bonus), bonus));
  }
}
