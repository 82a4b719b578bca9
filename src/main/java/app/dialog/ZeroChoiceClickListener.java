/*
 * Reports choice 0 to the profile dialog's listener when one is set, then dismisses the dialog
 * either way.
 */
package app.dialog;

import android.view.View;

final class ZeroChoiceClickListener
	implements android.view.View.OnClickListener
{

	ZeroChoiceClickListener(PlayerProfileDialog profileDialog)
	{
		dialog = profileDialog;
	}

	public final void onClick(View view)
	{
		if ((dialog.listener) != null)
			dialog.listener.onSelected(0);
		dialog.dismiss();
	}

	final PlayerProfileDialog dialog;
}
