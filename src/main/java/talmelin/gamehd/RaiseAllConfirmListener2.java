package talmelin.gamehd;

import app.dialog.ConfirmCallback;
import app.dialog.ConfirmDialog;
import archer.client.table4.GameTable;

final class RaiseAllConfirmListener2 implements ConfirmCallback {

	final RaiseAllClickListener2 owner;

	RaiseAllConfirmListener2(RaiseAllClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(int result) {
		// Only an OK result raises. The game must be a GameTable, or the cast throws.
		if (result == ConfirmDialog.RESULT_OK) {
			// -1 raises everything
			((GameTable) this.owner.activity.game).onBetConfirmed(-1);
		}
	}
}
