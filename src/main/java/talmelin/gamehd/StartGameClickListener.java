/*
 * Handles the start button. It clears the card selection, then starts the game only when the room
 * check passes, and otherwise shows a not-enough-money message.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.utils.MessageUtils;
import gamebai.phom.tienlen.xito.R;

final class StartGameClickListener implements ActionListener {
   final GameTableActivity activity;

   StartGameClickListener(GameTableActivity activity) {
      this.activity = activity;
   }

   public final void onClick(ClickableSprite sprite) {
      this.activity.game.cardHolder.clearSelection();
      // The not-enough-money message is tied to this check failing, so its wording has to match
      // whatever this check tests.
      if(this.activity.isRoomTypeFixed()) {
         this.activity.game.onStartClicked();
      } else {
         MessageUtils.showMessage(this.activity, R.string.msg_player_has_not_enough_money);
      }

   }
}
