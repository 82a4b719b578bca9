/*
 * Listens to a dialog raised during login. It keeps the username and password it was built with,
 * so a later dialog answer logs in with exactly those values rather than re-reading the input
 * fields.
 */
package talmelin.gamehd;

import android.widget.Button;
import app.dialog.ActionDialog;
import app.dialog.ResultListener;

final class LoginDialogListener implements ResultListener {
   final LoginActivity activity;
   private final String password;
   private final String username;

   LoginDialogListener(LoginActivity activity, String username, String password) {
      this.activity = activity;
      this.username = username;
      this.password = password;
   }

   /**
    * Every result except RESULT_CONFIRM passes the stored username and password to login;
    * confirm does nothing.
    */
   public final void onResult(int result) {
      if(result != ActionDialog.RESULT_CONFIRM) {
         LoginActivity loginActivity = this.activity;
         String user = this.username;
         String pass = this.password;
         Button button = loginActivity.registerButton;
         loginActivity.login(user, pass);
      }

   }
}
