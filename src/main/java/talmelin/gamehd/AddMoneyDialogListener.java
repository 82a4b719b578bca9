package talmelin.gamehd;

import app.dialog.ActionDialog;
import app.dialog.ResultListener;
import archer.common.BuyIn;

/**
 * The listener of the add money dialog
 *
 */
final class AddMoneyDialogListener implements ResultListener {
  final AddMoneyActivity activity;
  
  /**
   * The listener of the add money dialog
   * 
   * @param act The get money activity
   */
  AddMoneyDialogListener(final AddMoneyActivity act) {
    this.activity = act;
  }

  @Override
  public void onResult(final int result) {
    // Only the confirm result acts, always with the fixed BuyIn.BUY_IN_15000 amount. Any other result
    // does nothing.
    if (result == ActionDialog.RESULT_CONFIRM) {
      this.activity.showSmsDialog(BuyIn.BUY_IN_15000);
    }
  }
}
