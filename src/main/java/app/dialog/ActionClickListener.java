/*
 * Click handler for one badge view: a click passes the HonorResult captured at construction to the
 * profile dialog's showBadgeInfo.
 */
package app.dialog;

import android.view.View;

import archer.common.HonorResult;

final class ActionClickListener
	implements android.view.View.OnClickListener
{

	public ActionClickListener(PlayerProfileDialog profileDialog, HonorResult badge)
	{
		dialog = profileDialog;
		entry = badge;
	}

	public final void onClick(View view)
	{
		dialog.showBadgeInfo(entry);
	}

	final PlayerProfileDialog dialog;
	private HonorResult entry;
}
