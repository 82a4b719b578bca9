/*
 * Dialog result listener that opens AddMoneyActivity from the given activity, but only when the
 * result equals ActionDialog.RESULT_CONFIRM; any other result is ignored.
 */
package talmelin.gamehd;

import android.content.Intent;
import app.dialog.ActionDialog;
import app.dialog.ResultListener;

final class AddMoneyCallback implements ResultListener {
	final BaseActivity activity;

	AddMoneyCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int result) {
		if (result == ActionDialog.RESULT_CONFIRM) {
			final Intent intent = new Intent(this.activity, AddMoneyActivity.class);
			this.activity.startActivity(intent);
		}
	}
}
