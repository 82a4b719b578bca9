/*
 * On a click, clears the Xam game's card selection, then shows a centred ConfirmDialog with the
 * bao xam confirmation text; BaoXamConfirmListener sends the option once the user answers OK.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.dialog.ConfirmDialog;
import app.game.table.ClickableSprite;
import gamebai.phom.tienlen.xito.R;

final class BaoXamClickListener implements ActionListener {

	final XamTableActivity activity;

	BaoXamClickListener(XamTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		this.activity.game.cardHolder.clearSelection();
		String message = this.activity.getResources()
				.getString(R.string.msg_confirm_bao_xam);
		// The dialog is stored in activity.popup, replacing any earlier reference there.
		this.activity.popup = new ConfirmDialog(this.activity, message);
		this.activity.popup.showAtCenter(this.activity.rootLayout);
		this.activity.popup.setListener(new BaoXamConfirmListener(this));
	}
}
