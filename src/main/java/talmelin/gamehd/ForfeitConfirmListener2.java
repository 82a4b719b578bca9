package talmelin.gamehd;

import app.dialog.ConfirmCallback;
import app.dialog.ConfirmDialog;
import archer.client.table4.GameTable;

final class ForfeitConfirmListener2 implements ConfirmCallback {

	final ForfeitClickListener2 owner;

	ForfeitConfirmListener2(ForfeitClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(int result) {
		// Only an OK result forfeits (request 117); any other result does nothing.
		if (result == ConfirmDialog.RESULT_OK) {
			GameTable.showInfoDialog();
		}
	}
}
