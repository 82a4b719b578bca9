package talmelin.gamehd;

final class PhomTableRefreshTask implements Runnable {
	final PhomTableActivity activity;

	PhomTableRefreshTask(PhomTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Calls refreshTable on the game each time this Runnable runs.
		this.activity.game.refreshTable();
	}
}
