/*
 * Handles the reply button of MailDetailDialog. It reports action 1 for received mail and 0
 * otherwise, then closes the dialog.
 */
package app.dialog;

import android.view.View;

final class ReplyClickListener implements View.OnClickListener {
		private final MailDetailDialog owner;

		ReplyClickListener(MailDetailDialog owner) {
			this.owner = owner;
		}

		@Override
		public final void onClick(View v) {
			owner.listener.onMailAction(owner.isReceived ? 1 : 0);
			owner.dismiss();
		}
	}
