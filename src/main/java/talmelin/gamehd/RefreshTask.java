package talmelin.gamehd;

/**
 * Runnable that calls the activity's refresh each time it runs.
 */
final class RefreshTask implements Runnable {
	final BaseActivity activity;

	RefreshTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.refresh();
	}
}
