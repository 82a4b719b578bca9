/*
 * Runnable tied to a WebViewFullActivity whose run does nothing; the activity is only stored.
 */
package talmelin.gamehd;

final class EmptyFullPageTask implements Runnable {
	final WebViewFullActivity activity;

	EmptyFullPageTask(WebViewFullActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// do nothing here
	}
}
