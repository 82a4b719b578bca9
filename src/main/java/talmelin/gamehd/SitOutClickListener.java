/*
 * Clears the card selection, then calls allIn on the table straight away, with no confirmation
 * dialog.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.game.GameTable;

final class SitOutClickListener implements ActionListener {
   final LiengTableActivity activity;

   SitOutClickListener(LiengTableActivity activity) {
      this.activity = activity;
   }

   public final void onClick(ClickableSprite sprite) {
      // The selection is cleared before the table call, as in the other table buttons.
      this.activity.game.cardHolder.clearSelection();
      ((GameTable)this.activity.game).allIn();
   }
}
