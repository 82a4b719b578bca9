package talmelin.gamehd;

import app.dialog.ActionDialog;
import app.dialog.ResultListener;
import archer.client.utils.GameConfig;

/**
 * Acts only on confirm: it updates in-app, or opens the website when GameConfig.webUpdate is set.
 * Other results do nothing.
 */
final class LoginConnectListener implements ResultListener {
	final LoginActivity activity;

	LoginConnectListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int result) {
		if (result == ActionDialog.RESULT_CONFIRM) {
			if (!GameConfig.webUpdate) {
				this.activity.installUpdate();
			} else {
				this.activity.openWebsite();
			}
		}
	}
}
