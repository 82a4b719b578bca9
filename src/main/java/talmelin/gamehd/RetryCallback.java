package talmelin.gamehd;

import app.dialog.ActionDialog;
import app.dialog.ResultListener;

final class RetryCallback implements ResultListener {
	final BaseActivity activity;

	RetryCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int result) {
		// Only the confirm result starts the exit; other results do nothing.
		if (result == ActionDialog.RESULT_CONFIRM) {
			BaseActivity.runQuickMenuTask(this.activity);
		}
	}
}
