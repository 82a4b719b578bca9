package talmelin.gamehd;

import app.dialog.BetDialog;

final class ShowChanDialogTask implements Runnable {

	final ChanTableActivity activity;

	ShowChanDialogTask(ChanTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Kept in activity.betDialog so that DismissDialogTask can close it later.
		this.activity.betDialog = new BetDialog(this.activity);
		this.activity.betDialog.show();
		this.activity.betDialog.setCallback(new ChanSelectionCallback(this));
	}
}
