/*
 * Dialog result listener that ignores which result was chosen and always hands the stored flag and
 * code to LoginActivity.retryLogin.
 */
package talmelin.gamehd;

import app.dialog.ResultListener;

final class LoginRetryListener implements ResultListener {
	final LoginActivity activity;
	private final boolean flag;
	private final byte code;

	LoginRetryListener(LoginActivity activity, boolean flag, byte code) {
		this.activity = activity;
		this.flag     = flag;
		this.code     = code;
	}

	@Override
	public final void onResult(int result) {
		LoginActivity.retryLogin(this.activity, this.flag, this.code);
	}
}
