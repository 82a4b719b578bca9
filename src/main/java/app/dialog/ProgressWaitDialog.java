package app.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import gamebai.phom.tienlen.xito.R;

public class ProgressWaitDialog extends ProgressDialog
{

	// Used by the UI-thread runnables to reach the original show/dismiss behind the overrides.
	static void performShow(ProgressWaitDialog dialog)
	{
		dialog.superShow();
	}

	static void performDismiss(ProgressWaitDialog dialog)
	{
		dialog.superDismiss();
	}

	/**
	 * cancelable decides whether the user can cancel. The spinner is indeterminate.
	 */
	public ProgressWaitDialog(Activity ownerActivity, boolean cancelable)
	{
		super(ownerActivity);
		activity = ownerActivity;
		setTitle("");
		setMessage(getContext().getResources().getString(R.string.msg_please_wait));
		setIndeterminate(true);
		setCancelable(cancelable);
	}

	public final void dismissSafely()
	{
		// Runs LoginRedirectTask on the UI thread, so this may be called from any thread.
		activity.runOnUiThread(new LoginRedirectTask(this));
	}

	public void show()
	{
		// Showing is skipped once the activity is finishing.
		if(activity.isFinishing())
			return;
		// runOnUiThread runs at once on the UI thread and posts otherwise, so the dialog may
		// appear after this returns.
		activity.runOnUiThread(new RefreshTask(this));
		return;
	}

	public void dismiss()
	{
		// The dismiss is posted like show, and RetryTask reads isShowing on the UI thread, after
		// a show posted before it has run.
		activity.runOnUiThread(new RetryTask(this));
		return;
	}

	private void superShow()
	{
		super.show();
	}

	private void superDismiss()
	{
		super.dismiss();
	}

	private Activity activity;
}
