/*
 * Shows a confirm dialog on the activity and wires its two listeners: the avoid-invite choice
 * updates a client flag, and a confirm result sends the stored action bytes.
 */
package talmelin.gamehd;

import app.dialog.ConfirmDialog2;
import app.dialog.DialogType;

import java.util.Calendar;

final class ConfirmDialogRunnable implements Runnable {
	final CommonActionActivity activity;

	private final byte actionType, actionParam;

	private final String message;
	
	ConfirmDialogRunnable(CommonActionActivity commonActionActivity, String confirmMsg, byte acType, byte acParam) {
		this.activity = commonActionActivity;
		this.message = confirmMsg;
		this.actionType = acType;
		this.actionParam = acParam;
	}
	
	@Override
	public void run()
	{
		// The invite time is stamped on the activity before the new dialog replaces
		// activity.dialog.
		activity.lastInviteTime = Calendar.getInstance().getTimeInMillis();
		activity.dialog = new ConfirmDialog2(activity, DialogType.Confirm, message);
		activity.dialog.show();
		activity.dialog.setInviteListener(new ConfirmShowCallback(this));
		// The action type and parameter pass unchanged to the accept listener.
		activity.dialog.setResultListener(new ConfirmAcceptListener(this, actionType, actionParam));
	}
}
