/*
 * Reports choice 1 to the profile dialog's listener when one is set, then dismisses the dialog
 * either way.
 */
package app.dialog;

import android.view.View;

final class OneChoiceClickListener
	implements android.view.View.OnClickListener
{

	OneChoiceClickListener(PlayerProfileDialog profileDialog)
	{
		dialog = profileDialog;
	}

	public final void onClick(View view)
	{
		if ((dialog.listener) != null)
			dialog.listener.onSelected(1);
		dialog.dismiss();
	}

	final PlayerProfileDialog dialog;
}
