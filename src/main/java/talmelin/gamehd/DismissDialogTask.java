package talmelin.gamehd;

final class DismissDialogTask implements Runnable {

	final ChanTableActivity activity;

	DismissDialogTask(ChanTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Dismisses only when isAllReady holds; setting dialog2 to null makes later runs do
		// nothing.
		if (this.activity.game.isAllReady()
				&& this.activity.dialog2 != null) {
			this.activity.dialog2.dismiss();
			this.activity.dialog2 = null;
		}
	}
}
