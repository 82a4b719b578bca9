/*
 * Handles the forfeit button. It clears the card selection and opens a centred confirmation
 * dialog, whose answer goes to ForfeitConfirmListener through a back-reference to this listener.
 */
package talmelin.gamehd;

import app.dialog.ConfirmDialog;
import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import gamebai.phom.tienlen.xito.R;

final class ForfeitClickListener implements ActionListener {
   final LiengTableActivity activity;

   ForfeitClickListener(LiengTableActivity activity) {
      this.activity = activity;
   }

   public final void onClick(ClickableSprite sprite) {
      // The selection is cleared before the dialog opens, so no cards stay picked while it shows.
      this.activity.game.cardHolder.clearSelection();
      String message = this.activity.getResources().getString(R.string.msg_confirm_forfeit);
      // The dialog is kept in the activity's popup field, replacing whatever that field held
      // before.
      this.activity.popup = new ConfirmDialog(this.activity, message);
      this.activity.popup.showAtCenter(this.activity.rootLayout);
      this.activity.popup.setListener(new ForfeitConfirmListener(this));
   }
}
