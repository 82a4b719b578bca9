/*
 * OK handler: runs onConfirm, then reports RESULT_CONFIRM to any result listener, so it sees the
 * action done, then dismisses.
 */
package app.dialog;

import android.view.View;

final class ConfirmClickListener
	implements android.view.View.OnClickListener
{

	ConfirmClickListener(ActionDialog actionDialog)
	{
		dialog = actionDialog;
	}

	public final void onClick(View view)
	{
		dialog.onConfirm();
		if(dialog.resultListener != null)
			dialog.resultListener.onResult(ActionDialog.RESULT_CONFIRM);
		dialog.dismiss();
	}

	final ActionDialog dialog;
}
