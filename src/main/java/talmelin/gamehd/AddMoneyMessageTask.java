package talmelin.gamehd;

/**
 * Wraps showError in a Runnable, so a prepared message can be posted for display.
 */
final class AddMoneyMessageTask implements Runnable {
	final AddMoneyActivity activity;
	private final String message;
	
	AddMoneyMessageTask(AddMoneyActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		this.activity.showError(this.message);
	}
}
