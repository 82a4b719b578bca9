package talmelin.gamehd;

final class DismissDialogTask implements Runnable {

	final ChanTableActivity activity;

	DismissDialogTask(ChanTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Dismisses only when isAllReady holds; setting betDialog to null makes later runs do
		// nothing.
		if (this.activity.game.isAllReady()
				&& this.activity.betDialog != null) {
			this.activity.betDialog.dismiss();
			this.activity.betDialog = null;
		}
	}
}
