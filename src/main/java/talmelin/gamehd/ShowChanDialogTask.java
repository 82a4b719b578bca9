package talmelin.gamehd;

import app.dialog.BetDialog;

final class ShowChanDialogTask implements Runnable {

	final ChanTableActivity activity;

	ShowChanDialogTask(ChanTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Kept in activity.dialog2 so that DismissDialogTask can close it later.
		this.activity.dialog2 = new BetDialog(this.activity);
		this.activity.dialog2.show();
		this.activity.dialog2.setCallback(new ChanSelectionCallback(this));
	}
}
