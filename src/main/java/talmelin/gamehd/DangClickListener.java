/*
 * On a click on the XiDzach table, sends PacketFactory.requestEmptyCode117 at once when
 * canDealToFirst returns true; otherwise it asks the user to confirm first.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.dialog.ConfirmDialog;
import app.game.table.ClickableSprite;
import archer.client.game.table2.TableController;
import archer.client.utils.PacketFactory;
import gamebai.phom.tienlen.xito.R;

final class DangClickListener implements ActionListener {

	final XiDzachTableActivity activity;

	DangClickListener(XiDzachTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		if (((TableController) this.activity.game).canDealToFirst()) {
			PacketFactory.requestEmptyCode117();
		} else {
			// In this branch the request waits for an OK in a centred ConfirmDialog, and
			// DangConfirmListener sends it.
			String message = this.activity.getResources().getString(
					R.string.msg_confirm_dang);
			// The dialog is kept in activity.popup, replacing any previous reference.
			this.activity.popup = new ConfirmDialog(this.activity, message);
			this.activity.popup.showAtCenter(this.activity.rootLayout);
			this.activity.popup.setListener(new DangConfirmListener(this));
		}
	}
}
