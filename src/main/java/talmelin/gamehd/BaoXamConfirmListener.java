/*
 * Confirm callback for the bao xam dialog: an OK result sends GameTable.sendOption with true,
 * where ActionAClickListener sends false; other results do nothing.
 */
package talmelin.gamehd;

import app.dialog.ConfirmCallback;
import app.dialog.ConfirmDialog;
import archer.client.game.table.GameTable;

final class BaoXamConfirmListener implements ConfirmCallback {

	final BaoXamClickListener owner;

	BaoXamConfirmListener(BaoXamClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(int result) {
		if (result == ConfirmDialog.RESULT_OK) {
			GameTable.sendOption(true);
		}
	}
}
