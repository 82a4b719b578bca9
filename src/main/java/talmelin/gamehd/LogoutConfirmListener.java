package talmelin.gamehd;

import app.dialog.ActionDialog;
import app.dialog.MessageDialog;
import app.dialog.ResultListener;

final class LogoutConfirmListener implements ResultListener {
   final LoginActivity activity;
   private final MessageDialog dialog;

   LogoutConfirmListener(LoginActivity activity, MessageDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   /**
    * The dialog closes on every result; only RESULT_CONFIRM goes on to exit.
    */
   public final void onResult(int result) {
      this.dialog.dismiss();
      if(result == ActionDialog.RESULT_CONFIRM) {
         this.activity.exit();
      }

   }
}
