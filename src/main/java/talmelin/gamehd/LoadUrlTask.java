package talmelin.gamehd;

/**
 * Loads the activity's start page into its web view each time it runs.
 */
final class LoadUrlTask implements Runnable {

	final WebViewActivity activity;

	LoadUrlTask(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.webView.loadUrl(this.activity.getStartUrl());
	}
}
