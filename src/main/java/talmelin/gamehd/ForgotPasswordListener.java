/*
 * Handles the forgot-password input dialog. A non-empty username is copied into the login form and
 * queued for a reset request. An empty one only shows a prompt.
 */
package talmelin.gamehd;

import app.dialog.ActionDialog;
import app.dialog.ResultListener;
import app.dialog.TextInputDialog;
import archer.client.utils.MessageUtils;
import archer.common.validation.Validator;
import gamebai.phom.tienlen.xito.R;

final class ForgotPasswordListener implements ResultListener {
   final LoginActivity activity;
   private final TextInputDialog dialog;

   ForgotPasswordListener(LoginActivity activity, TextInputDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public final void onResult(int result) {
      // Cancel closes the dialog without any check or request.
      if(result != ActionDialog.RESULT_CANCEL) {
         String username = this.dialog.getInputValue();
         if(Validator.isEmpty(username)) {
            MessageUtils.showMessage(this.activity, R.string.require_forgot_password_username);
         } else {
            // The username field is filled before the request is queued, so the form shows the
            // name that was submitted.
            this.activity.usernameInput.setText(username);
            // postTask schedules SendPasswordTask, which passes the network call on to the shared
            // executor.
            this.activity.postTask(new SendPasswordTask(this, username));
         }
      }

   }
}
