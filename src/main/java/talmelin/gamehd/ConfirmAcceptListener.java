package talmelin.gamehd;

import app.dialog.ActionDialog;
import app.dialog.ResultListener;

/**
 * Sends the stored action through the activity's postTask only on confirm. Any other result sends
 * nothing.
 */
final class ConfirmAcceptListener implements ResultListener {
	final ConfirmDialogRunnable dialogRunnable;

	private final byte actionType, actionParam;

	ConfirmAcceptListener(ConfirmDialogRunnable confirmDialogRunnable, byte acType, byte acParam) {
		dialogRunnable = confirmDialogRunnable;
		this.actionType = acType;
		this.actionParam = acParam;
	}

	@Override
	public final void onResult(int result) {
		if (result == ActionDialog.RESULT_CONFIRM) {
			CommonActionActivity commonActionActivity = dialogRunnable.activity;
			
			commonActionActivity.postTask(new SendConfirmPacketRunnable(this, actionType, actionParam));
		}
	}
}
