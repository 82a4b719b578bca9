/*
 * Cancels the activity's pending timeout task with cancel(false) and dismisses its wait dialog if
 * it is showing; each step is skipped when its field is null.
 */
package talmelin.gamehd;

final class LoginCancelTask implements Runnable {
	final LoginActivity activity;

	LoginCancelTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.activity.timeoutTask != null) {
			this.activity.timeoutTask.cancel(false);
		}
		if (this.activity.waitDialog != null && this.activity.waitDialog.isShowing()) {
			this.activity.waitDialog.dismiss();
		}
	}
}
