package talmelin.gamehd;

/**
 * Runnable that calls refreshTable on the activity's game each time it runs.
 */
final class RefreshTableTask implements Runnable {

	final ChanTableActivity activity;

	RefreshTableTask(ChanTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.game.refreshTable();
	}
}
