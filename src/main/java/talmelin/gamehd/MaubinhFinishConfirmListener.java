/*
 * Answers the finish confirm dialog: only RESULT_OK acts, calling showHandInfo on the activity's
 * game cast to GameTable; other results do nothing.
 */
package talmelin.gamehd;

import app.dialog.ConfirmCallback;
import app.dialog.ConfirmDialog;
import archer.client.table3.GameTable;

final class MaubinhFinishConfirmListener implements ConfirmCallback {
	final MaubinhFinishClickListener owner;

	MaubinhFinishConfirmListener(MaubinhFinishClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(int result) {
		if (result == ConfirmDialog.RESULT_OK) {
			((GameTable)this.owner.activity.game).showHandInfo();
		}
	}
}
