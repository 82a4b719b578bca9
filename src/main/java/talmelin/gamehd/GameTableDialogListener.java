package talmelin.gamehd;

import app.dialog.ActionDialog;
import app.dialog.ResultListener;
import archer.client.utils.PacketFactory;

/**
 * The listener of the confirm dialog
 *
 */
final class GameTableDialogListener implements ResultListener {
  final GameTableActivity activity;
  
  /**
   * The listener of the confirm dialog
   * 
   * @param act The game table activity
   */
  GameTableDialogListener(final GameTableActivity act) {
    this.activity = act;
  }

  @Override
  public void onResult(final int result) {
    // Only a confirm sends the request. It carries the table manager's bet, player count and
    // password as they are at that moment.
    if (result == ActionDialog.RESULT_CONFIRM) {
        PacketFactory.requestIdTypeText(this.activity.tableManager.getTimeout(), this.activity.tableManager.getTableSize(), this.activity.tableManager.getLabel());
    }
  }
}
