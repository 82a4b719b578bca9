package talmelin.gamehd;

import archer.client.utils.ClientUtils;

/**
 * The show dialog runnable
 *
 */
final class GameTableNameRunnable implements Runnable {
  final GameTableActivity activity;
  
  private final String playerName;
  
  /**
   * The show dialog runnable
   * 
   * @param act The game table activity
   * @param pName The name of the player shown in the dialog
   */
  GameTableNameRunnable(final GameTableActivity act, final String pName) {
    this.activity = act;
    this.playerName = pName;
  }

  @Override
  public void run() {
    // Kept in pendingDialog so the activity can reach it later; each run replaces the earlier
    // reference.
    this.activity.pendingDialog = ClientUtils.showConfirmDialog(this.activity, this.playerName);
  }
}
