/*
 * Result listener for ConfirmDialogTask's dialog: on confirm it opens DropwordActivity, unless
 * BaseActivity.isDropwordActivity returns true for the owner's activity; other results do nothing.
 */
package talmelin.gamehd;

import android.content.Intent;
import app.dialog.ActionDialog;
import app.dialog.ResultListener;

final class DropwordCallback implements ResultListener {
	final ConfirmDialogTask owner;

	DropwordCallback(ConfirmDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int result) {
		if (result == ActionDialog.RESULT_CONFIRM &&
				!BaseActivity.isDropwordActivity(this.owner.activity)) {
			final Intent intent = new Intent(this.owner.activity, DropwordActivity.class);
			this.owner.activity.startActivity(intent);
		}
	}
}
