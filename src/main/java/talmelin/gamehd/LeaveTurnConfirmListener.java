/*
 * Confirm callback for LeaveTurnClickListener's dialog: only an OK result calls
 * GameTable.sendEmptyPlay; any other result sends nothing.
 */
package talmelin.gamehd;

import app.dialog.ConfirmCallback;
import app.dialog.ConfirmDialog;
import archer.client.game.table.GameTable;

final class LeaveTurnConfirmListener implements ConfirmCallback {

	final LeaveTurnClickListener owner;

	LeaveTurnConfirmListener(LeaveTurnClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(int result) {
		if (result == ConfirmDialog.RESULT_OK) {
			GameTable.sendEmptyPlay();
		}
	}
}
