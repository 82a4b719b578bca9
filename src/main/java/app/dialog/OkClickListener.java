/*
 * Reports RESULT_OK to the ConfirmDialog's listener before dismissing it; the listener must be set
 * beforehand.
 */
package app.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class OkClickListener implements OnClickListener {

	final ConfirmDialog dialog;

	OkClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.listener.onClick(ConfirmDialog.RESULT_OK);
		this.dialog.dismiss();
	}
}
