/*
 * Opens a confirm-type mail detail dialog for one entry and message, flagged with whether the
 * inbox is showing, then attaches a MailboxConfirmListener to handle its actions.
 */
package talmelin.gamehd;

import app.dialog.DialogType;
import app.dialog.MailDetailDialog;
import archer.common.StringListEntry;

final class MailboxConfirmTask implements Runnable {
	final MailboxActivity activity;
	private final StringListEntry item;
	private final String message;

	MailboxConfirmTask(MailboxActivity activity, StringListEntry item, String message) {
		this.activity = activity;
		this.item = item;
		this.message = message;
	}

	@Override
	public final void run() {
		MailDetailDialog dialog = new MailDetailDialog(this.activity, DialogType.Confirm, this.item, this.activity.showingInbox, this.message);
		dialog.show();
		// The listener receives this same dialog instance, so each action it handles can dismiss
		// it.
		dialog.setMailActionListener(new MailboxConfirmListener(this, dialog, this.item, this.message));
	}
}
