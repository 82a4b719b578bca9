package talmelin.gamehd;

final class PhomTableRefreshTask implements Runnable {
	final PhomTableActivity activity;

	PhomTableRefreshTask(PhomTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Re-sorts the game's children by z-index each time this Runnable runs.
		this.activity.game.T();
	}
}
