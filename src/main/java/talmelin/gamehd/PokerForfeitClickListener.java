/*
 * Clears the card selection and asks the player to confirm forfeiting, in a dialog centred on the
 * root layout whose answer goes to a PokerStandUpListener.
 */
package talmelin.gamehd;

import app.dialog.ConfirmDialog;
import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import gamebai.phom.tienlen.xito.R;

final class PokerForfeitClickListener implements ActionListener {
	final PokerTableActivity activity;

	PokerForfeitClickListener(PokerTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		this.activity.game.cardHolder.clearSelection();
		
		String msg = this.activity.getResources().getString(R.string.msg_confirm_forfeit);
		// The new dialog is stored in activity.popup, replacing any earlier dialog reference held
		// there.
		this.activity.popup = new ConfirmDialog(this.activity, msg);
		this.activity.popup.showAtCenter(this.activity.rootLayout);
		this.activity.popup.setListener(new PokerStandUpListener(this));
	}
}
