/*
 * Handles the raise-all button. It clears the card selection, opens a centred confirmation dialog
 * and sends its answer to RaiseAllConfirmListener.
 */
package talmelin.gamehd;

import app.dialog.ConfirmDialog;
import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import gamebai.phom.tienlen.xito.R;

final class RaiseAllClickListener implements ActionListener {
   final LiengTableActivity activity;

   RaiseAllClickListener(LiengTableActivity activity) {
      this.activity = activity;
   }

   public final void onClick(ClickableSprite sprite) {
      // Clearing first means no card stays selected behind the dialog.
      this.activity.game.cardHolder.clearSelection();
      String message = this.activity.getResources().getString(R.string.msg_confirm_raise_all);
      // Stored in the activity's shared popup field, replacing the reference to any earlier
      // dialog.
      this.activity.popup = new ConfirmDialog(this.activity, message);
      this.activity.popup.showAtCenter(this.activity.rootLayout);
      this.activity.popup.setListener(new RaiseAllConfirmListener(this));
   }
}
