/*
 * Opens a confirmation dialog saying the username or client id is wrong, using the text from
 * resources.
 */
package talmelin.gamehd;

import archer.client.utils.ClientUtils;
import gamebai.phom.tienlen.xito.R;

final class ShowWrongCredentialsError implements Runnable {
   final LoginActivity activity;

   ShowWrongCredentialsError(LoginActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      String message = this.activity.getResources().getString(R.string.wrong_username_or_client_id);
      ClientUtils.showConfirmDialog(this.activity, message);
   }
}
