/*
 * Opens a confirmation dialog telling the user that the client id is locked, using the text from
 * resources.
 */
package talmelin.gamehd;

import archer.client.utils.ClientUtils;
import gamebai.phom.tienlen.xito.R;

final class ShowClientLockedError implements Runnable {
   final LoginActivity activity;

   ShowClientLockedError(LoginActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      String message = this.activity.getResources().getString(R.string.client_id_is_locked);
      ClientUtils.showConfirmDialog(this.activity, message);
   }
}
