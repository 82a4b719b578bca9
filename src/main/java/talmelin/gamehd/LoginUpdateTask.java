/*
 * Picks the login path from the update type: a major update goes to handleMajorUpdate, and a minor
 * one goes to retryMinorUpdate with the stored flag and code. Any other value, null included since
 * the checks use ==, goes straight to loginWithRetry.
 */
package talmelin.gamehd;

import archer.common.UpdateType;

final class LoginUpdateTask implements Runnable {
	final LoginActivity activity;
	private final UpdateType updateType;
	private final boolean flag;
	private final byte code;

	LoginUpdateTask(LoginActivity activity, UpdateType updateType, boolean flag, byte code) {
		this.activity   = activity;
		this.updateType = updateType;
		this.flag       = flag;
		this.code       = code;
	}

	@Override
	public final void run() {
		if (this.updateType == UpdateType.MajorUpdate) {
			LoginActivity.handleMajorUpdate(this.activity);
		} else if (this.updateType == UpdateType.MinorUpdate) {
			LoginActivity.retryMinorUpdate(this.activity, this.flag, this.code);
		} else {
			LoginActivity.loginWithRetry(this.activity, this.flag, this.code);
		}
	}
}
