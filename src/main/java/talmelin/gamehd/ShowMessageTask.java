package talmelin.gamehd;

import archer.client.utils.ClientUtils;

final class ShowMessageTask implements Runnable {

	private final String message;

	final BaseActivity activity;

	ShowMessageTask(BaseActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		// The returned dialog is kept in activity.errorDialog, overwriting the previous reference.
		this.activity.errorDialog = ClientUtils.showConfirmDialog(this.activity,
				this.message);
	}
}
