package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import app.game.table.GameBoard;
import archer.client.game.lieng.GameTable;

final class LeaveTableClickListener implements ActionListener {
   final LiengTableActivity activity;

   LeaveTableClickListener(LiengTableActivity activity) {
      this.activity = activity;
   }

   /**
    * Leaves at once with no confirmation, through a static call that takes no table argument.
    */
   public final void onClick(ClickableSprite sprite) {
      this.activity.game.cardHolder.clearSelection();
      GameBoard game = this.activity.game;
      GameTable.leaveTable();
   }
}
