package talmelin.gamehd;

import app.dialog.ConfirmCallback;
import app.dialog.ConfirmDialog;
import app.game.table.GameBoard;
import archer.client.game.lieng.GameTable;

final class ForfeitConfirmListener implements ConfirmCallback {
   final ForfeitClickListener parent;

   ForfeitConfirmListener(ForfeitClickListener parent) {
      this.parent = parent;
   }

   /**
    * Only RESULT_OK forfeits, through the static GameTable.forfeit call.
    */
   public final void onClick(int result) {
      if(result == ConfirmDialog.RESULT_OK) {
         GameBoard game = this.parent.activity.game;
         GameTable.forfeit();
      }

   }
}
