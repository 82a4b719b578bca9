/*
 * Runnable that replaces the activity's confirm dialog with a new two-button MessageDialog showing
 * the given message; DropwordCallback then acts on the user's choice.
 */
package talmelin.gamehd;

import app.dialog.DialogType;
import app.dialog.MessageDialog;

final class ConfirmDialogTask implements Runnable {

	private final String message;
	final BaseActivity activity;

	ConfirmDialogTask(BaseActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		// A dialog still showing is dismissed first, so it is not left open once the field is
		// overwritten.
		if (this.activity.confirmDialog != null
		        && this.activity.confirmDialog.isShowing()) {
			this.activity.confirmDialog.dismiss();
		}
		this.activity.confirmDialog = new MessageDialog(this.activity,
				DialogType.Confirm, "Xem", "Th\u00f4i", this.message);
		this.activity.confirmDialog.setResultListener(new DropwordCallback(this));
		this.activity.confirmDialog.show();
	}
}
