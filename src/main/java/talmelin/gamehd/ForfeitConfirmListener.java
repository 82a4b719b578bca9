/*
 * Receives the forfeit confirmation dialog's result. It reaches the table activity through the
 * click listener that opened the dialog.
 */
package talmelin.gamehd;

import app.dialog.ConfirmCallback;
import app.dialog.ConfirmDialog;
import archer.client.game.GameTable;

final class ForfeitConfirmListener implements ConfirmCallback {
   /**
    * The click listener that created this callback; its activity field gives access to the table.
    */
   final ForfeitClickListener parent;

   ForfeitConfirmListener(ForfeitClickListener parent) {
      this.parent = parent;
   }

   /**
    * Only RESULT_OK forfeits, through the static GameTable.showInfoDialog call (request 117).
    */
   public final void onClick(int result) {
      if(result == ConfirmDialog.RESULT_OK) {
         app.game.table.GameTable game = this.parent.activity.game;
         GameTable.showInfoDialog();
      }

   }
}
