/*
 * Cancel handler: reports RESULT_CANCEL to the dialog's result listener, if any, then dismisses
 * without calling onConfirm.
 */
package app.dialog;

import android.view.View;

final class CancelClickListener2
	implements android.view.View.OnClickListener
{

	CancelClickListener2(ActionDialog actionDialog)
	{
		dialog = actionDialog;
	}

	public final void onClick(View view)
	{
		if(dialog.resultListener != null)
			dialog.resultListener.onResult(ActionDialog.RESULT_CANCEL);
		dialog.dismiss();
	}

	final ActionDialog dialog;
}
