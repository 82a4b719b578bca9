/*
 * Receives the raise-all confirmation result and, on OK, confirms a bet of -1 on the table.
 */
package talmelin.gamehd;

import app.dialog.ConfirmCallback;
import app.dialog.ConfirmDialog;
import archer.client.game.GameTable;

final class RaiseAllConfirmListener implements ConfirmCallback {
   final RaiseAllClickListener parent;

   RaiseAllConfirmListener(RaiseAllClickListener parent) {
      this.parent = parent;
   }

   /**
    * The cast throws ClassCastException if the game object is not the client GameTable type.
    */
   public final void onClick(int result) {
      if(result == ConfirmDialog.RESULT_OK) {
         ((GameTable)this.parent.activity.game).onBetConfirmed(-1);
      }

   }
}
