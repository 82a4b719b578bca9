package talmelin.gamehd;

/**
 * Runnable given to postTask on page start; running it does nothing.
 */
final class EmptyPageStartTask implements Runnable {

	final WebActivityClient owner;

	EmptyPageStartTask(WebActivityClient owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// do nothing here
	}
}
