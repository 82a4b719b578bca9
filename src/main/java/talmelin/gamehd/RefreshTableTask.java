package talmelin.gamehd;

/**
 * Runnable that re-sorts the children of the activity's game by z-index each time it runs.
 */
final class RefreshTableTask implements Runnable {

	final ChanTableActivity activity;

	RefreshTableTask(ChanTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.game.T();
	}
}
