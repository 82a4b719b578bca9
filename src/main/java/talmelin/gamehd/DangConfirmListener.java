/*
 * Confirm callback for DangClickListener's dialog: an OK result sends the same requestEmptyCode117
 * request as the direct path; any other result sends nothing.
 */
package talmelin.gamehd;

import app.dialog.ConfirmCallback;
import app.dialog.ConfirmDialog;
import archer.client.utils.PacketFactory;

final class DangConfirmListener implements ConfirmCallback {

	final DangClickListener owner;

	DangConfirmListener(DangClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(int result) {
		if (result == ConfirmDialog.RESULT_OK) {
			PacketFactory.requestEmptyCode117();
		}
	}
}
