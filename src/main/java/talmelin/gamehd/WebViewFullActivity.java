/*
 * Shows the address from the "page" extra full screen, with JavaScript, the app cache and
 * script-opened windows turned on. The back button steps through the page history before closing
 * the screen.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import gamebai.phom.tienlen.xito.R;

public class WebViewFullActivity extends BaseActivity {
	private WebView webView;
	private String pageUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_webview);
		Bundle b = getIntent().getExtras();
		pageUrl = b.getString("page");
		webView = this.findViewById(R.id.webView1);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(new FullWebViewClient(this));
		this.postTask(new EmptyFullPageTask(this));
		// The URL is loaded here directly, right after the task is posted, not from within that
		// task.
		webView.loadUrl(pageUrl);
	}

	@Override
	public void onBackPressed() {
		if (this.webView.canGoBack()) {
			this.webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
