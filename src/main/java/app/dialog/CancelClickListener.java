/*
 * Reports RESULT_CANCEL to the ConfirmDialog's listener, then dismisses the dialog; the listener
 * must be set before the button is tapped.
 */
package app.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class CancelClickListener implements OnClickListener {

	final ConfirmDialog dialog;

	CancelClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.listener.onClick(ConfirmDialog.RESULT_CANCEL);
		this.dialog.dismiss();
	}
}
