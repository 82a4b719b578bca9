/*
 * Four-second countdown with one-second ticks that ignores each tick and dismisses the given popup
 * when it finishes.
 */
package app.dialog;

import android.os.CountDownTimer;

final class AutoDismissTimer extends CountDownTimer
{

	AutoDismissTimer(AutoDismissPopup popup)
	{
		super(4000L, 1000L);
		dialog = popup;
	}

	public final void onFinish()
	{
		dialog.dismiss();
	}

	public final void onTick(long millisUntilFinished)
	{
	}

	final AutoDismissPopup dialog;
}
