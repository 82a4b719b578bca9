/*
 * On a click on the Xito table, clears the card selection and shows a centred ConfirmDialog with
 * the raise-all text; RaiseAllConfirmListener2 acts on the user's answer.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.dialog.ConfirmDialog;
import app.game.table.ClickableSprite;
import gamebai.phom.tienlen.xito.R;

final class RaiseAllClickListener2 implements ActionListener {

	final XitoTableActivity activity;

	RaiseAllClickListener2(XitoTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		this.activity.game.cardHolder.clearSelection();
		String message = this.activity.getResources()
				.getString(R.string.msg_confirm_raise_all);
		// The dialog is stored in activity.popup, replacing any earlier reference there.
		this.activity.popup = new ConfirmDialog(this.activity, message);
		this.activity.popup.showAtCenter(this.activity.rootLayout);
		this.activity.popup.setListener(new RaiseAllConfirmListener2(this));
	}
}
