package talmelin.gamehd;

import app.dialog.ActionDialog;
import app.dialog.ResultListener;
import archer.client.utils.GameConfig;

final class LoginDialogListener2 implements ResultListener {
	final LoginActivity activity;
	private final boolean flag;
	private final byte code;

	LoginDialogListener2(LoginActivity activity, boolean flag, byte code) {
		this.activity = activity;
		this.flag     = flag;
		this.code     = code;
	}

	/**
	 * Confirm updates in-app, or through the website when GameConfig.webUpdate is set. Cancel skips
	 * the update and logs in with the stored flag and code.
	 */
	@Override
	public final void onResult(int result) {
		if (result == ActionDialog.RESULT_CONFIRM) {
			if (!GameConfig.webUpdate) {
				this.activity.installUpdate();
			} else {
				this.activity.openWebsite();
			}
		} else if (result == ActionDialog.RESULT_CANCEL) {
			LoginActivity.loginWithRetry(this.activity, this.flag, this.code);
		}
	}
}
