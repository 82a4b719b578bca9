/*
 * Handles the finish button on the Maubinh table. An invalid hand only shows hand info, while a
 * valid hand opens a centred confirm dialog whose answer goes to MaubinhFinishConfirmListener.
 */
package talmelin.gamehd;

import app.dialog.ConfirmDialog;
import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.table3.GameTable;
import gamebai.phom.tienlen.xito.R;

final class MaubinhFinishClickListener implements ActionListener {
	final MaubinhTableActivity activity;

	MaubinhFinishClickListener(MaubinhTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		GameTable table = (GameTable)this.activity.game;
		
		// isHandValid decides the path, and no confirm dialog is created for an invalid hand.
		if (!table.isHandValid()) {
			table.showHandInfo();
			return;
		}

		String msg = this.activity.getResources().getString(R.string.msg_confirm_maubinh_xong);
		this.activity.popup = new ConfirmDialog(this.activity, msg);
		this.activity.popup.showAtCenter(this.activity.rootLayout);
		this.activity.popup.setListener(new MaubinhFinishConfirmListener(this));
	}
}
