/*
 * Runnable that shows the text through ClientUtils.showConfirmDialog and keeps the returned dialog
 * in the login activity's dialog field, overwriting the previous reference.
 */
package talmelin.gamehd;

import archer.client.utils.ClientUtils;

final class ShowTextTask implements Runnable {

	private final String text;
	final BaseLoginActivity activity;

	ShowTextTask(BaseLoginActivity activity, String message) {
		this.activity = activity;
		this.text = message;
	}

	@Override
	public final void run() {
		this.activity.dialog = ClientUtils.showConfirmDialog(this.activity,
				this.text);
	}
}
