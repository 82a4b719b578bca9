/*
 * Handles the delete button of MailDetailDialog: it reports action 2 to the owner's listener, then
 * closes the dialog.
 */
package app.dialog;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
		private final MailDetailDialog owner;

		DeleteClickListener(MailDetailDialog owner) {
			this.owner = owner;
		}

		@Override
		public final void onClick(View v) {
			// Throws if setMailActionListener was never called.
			owner.listener.onMailAction(2);
			owner.dismiss();
		}
	}
