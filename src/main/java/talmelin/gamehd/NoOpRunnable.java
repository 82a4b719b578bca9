package talmelin.gamehd;

final class NoOpRunnable implements Runnable {
  final FaceBookLikeWebViewActivity activity;
  
  /**
   * The no operation runnable
   * 
   * @param act The web view activity
   */
  NoOpRunnable(final FaceBookLikeWebViewActivity act) {
    this.activity = act;
  }

  /**
   * Posting this task has no effect; run returns at once.
   */
  @Override
  public void run() {
    // Doing nothing here in this runnable
  }
}
