package talmelin.gamehd;

/**
 * Runnable that starts the exit (session check, then logout) each time it runs.
 */
final class RefreshTask implements Runnable {
	final BaseActivity activity;

	RefreshTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		BaseActivity.runQuickMenuTask(this.activity);
	}
}
