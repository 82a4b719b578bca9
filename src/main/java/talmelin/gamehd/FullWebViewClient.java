/*
 * WebView client for WebViewFullActivity that keeps each link in the same view and calls the
 * activity's hideLoading2 when a page finishes or fails.
 */
package talmelin.gamehd;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FullWebViewClient extends WebViewClient {

	final WebViewFullActivity activity;

	FullWebViewClient(WebViewFullActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps navigation in this WebView instead of
		// handing it to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		this.activity.hideLoading2();
		super.onPageFinished(view, url);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
	                                  String description, String failingUrl) {
		this.activity.hideLoading2();
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
