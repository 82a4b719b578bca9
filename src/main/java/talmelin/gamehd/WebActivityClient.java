/*
 * WebView client for WebViewActivity: on page start it posts an EmptyPageStartTask, on finish it
 * calls hideLoading2 and sets the title from the page, and on error it calls hideLoading2 and
 * reports the failure.
 */
package talmelin.gamehd;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import archer.client.utils.MessageUtils;

final class WebActivityClient extends WebViewClient {

	final WebViewActivity activity;

	WebActivityClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		this.activity.postTask(new EmptyPageStartTask(this));
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		this.activity.hideLoading2();
		this.activity.setTitleText(view.getTitle());
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
	                                  String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		this.activity.hideLoading2();
		// The text passed on is the error description, not the failing URL.
		MessageUtils.showMessageIfBackground(this.activity, description);
	}
}
