/*
 * Waits for a confirmation dialog. On OK it queues SendPendingAction through the activity's
 * postTask; any other result does nothing.
 */
package talmelin.gamehd;

import app.dialog.ConfirmCallback;
import app.dialog.ConfirmDialog;

final class OnConfirmAction implements ConfirmCallback {
   final GameTableActivity activity;

   OnConfirmAction(GameTableActivity activity) {
      this.activity = activity;
   }

   public final void onClick(int result) {
      if(result == ConfirmDialog.RESULT_OK) {
         this.activity.postTask(new SendPendingAction(this));
      }

   }
}
