/*
 * Shows a confirm dialog for the stored name through ClientUtils and keeps whatever it returns in
 * the activity's token field.
 */
package talmelin.gamehd;

import archer.client.utils.ClientUtils;

final class LoginTokenTask implements Runnable {
	final LoginActivity activity;
	private final String name;

	LoginTokenTask(LoginActivity activity, String name) {
		this.activity = activity;
		this.name     = name;
	}

	@Override
	public final void run() {
		this.activity.token = ClientUtils.showConfirmDialog(this.activity, this.name);
	}
}
