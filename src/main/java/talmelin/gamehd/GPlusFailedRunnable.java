package talmelin.gamehd;

import gamebai.phom.tienlen.xito.R;

/**
 * The user failed to share on Google+ runnable
 *
 */
final class GPlusFailedRunnable implements Runnable {
  final GPlusOneActivity activity;
  
  private final boolean failed;
  
  /**
   * The user failed to share on Google+ runnable
   * 
   * @param act The activity
   * @param fail The failed flag
   */
  GPlusFailedRunnable(final GPlusOneActivity act, final boolean fail) {
    this.activity = act;
    this.failed = fail;
  }

  @Override
  public void run() {
    // Nothing happens when failed is false. On failure both buttons are disabled before the
    // message, so neither can be pressed again.
    if (this.failed) {
      this.activity.signInButton.setEnabled(false);
      this.activity.plusOneButton.setEnabled(false);
      this.activity.showError(this.activity.getResources().getString(R.string.msg_cannot_get_bonus));
    }
  }
}
