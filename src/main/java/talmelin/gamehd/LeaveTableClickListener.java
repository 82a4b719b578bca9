package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.game.GameTable;

final class LeaveTableClickListener implements ActionListener {
   final LiengTableActivity activity;

   LeaveTableClickListener(LiengTableActivity activity) {
      this.activity = activity;
   }

   /**
    * Calls at once (request 118) with no confirmation, through a static call that takes no table argument.
    */
   public final void onClick(ClickableSprite sprite) {
      this.activity.game.cardHolder.clearSelection();
      app.game.table.GameTable game = this.activity.game;
      GameTable.sendLeaveRequest();
   }
}
