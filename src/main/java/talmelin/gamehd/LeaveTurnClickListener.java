/*
 * On a click on the Xam table, clears the card selection and shows a centred ConfirmDialog with
 * the leave-turn text; LeaveTurnConfirmListener acts on the user's answer.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.dialog.ConfirmDialog;
import app.game.table.ClickableSprite;
import gamebai.phom.tienlen.xito.R;

final class LeaveTurnClickListener implements ActionListener {

	final XamTableActivity activity;

	LeaveTurnClickListener(XamTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		this.activity.game.cardHolder.clearSelection();
		String message = this.activity.getResources()
				.getString(R.string.msg_confirm_leave_turn);
		// The dialog is stored in activity.popup, replacing any earlier reference there.
		this.activity.popup = new ConfirmDialog(this.activity, message);
		this.activity.popup.showAtCenter(this.activity.rootLayout);
		this.activity.popup.setListener(new LeaveTurnConfirmListener(this));
	}
}
