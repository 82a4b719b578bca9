/*
 * Shows guide pages in an embedded WebView under a header, and builds the guide addresses that
 * other screens open. The page comes from the START_PAGE_URL_KEY extra, or the guide index when
 * that extra is absent. A load task is posted once the view and its client are set up. The back
 * button walks the WebView history before leaving the screen.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import archer.client.utils.GameConfig;

import gamebai.phom.tienlen.xito.R;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
	WebView webView;

	@Override
	protected final boolean shouldShowLoading() {
		return true;
	}

	public static String getGuideUrl(byte game) {
		final String path = "http://" + GameConfig.guideHost + "/guide/luatchoi/";
		StringBuilder builder = new StringBuilder();
		builder.append(path);
		switch (game) {
		case 4:
			builder.append("tlmn");
			break;
		case 0:
			builder.append("phom");
			break;
		case 1:
			builder.append("3cay");
			break;
		case 6:
			builder.append("lieng");
			break;
		case 14:
			builder.append("xidzach");
			break;
		case 15:
			builder.append("maubinh");
			break;
		case 5:
			builder.append("xam");
			break;
		case 2:
			builder.append("xito");
			break;
		case 17:
			builder.append("chan");
			break;
		case 3:
			builder.append("poker");
			break;
		default:
			builder.append("phom");
			break;
		}
		builder.append(".html");
		return builder.toString();
	}
	
	public static String getIndexUrl() {
		return "http://" + GameConfig.guideHost + "/guide/luatchoi.html";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		String label = getResources().getString(R.string.game_text_thongbao);
		this.setupHeader(label, false);
		this.webView = findViewById(R.id.webView);
		// The client is attached before the load task is posted, so it is in place for the first
		// page.
		webView.setWebViewClient(new WebActivityClient(this));
		this.postTask(new LoadUrlTask(this));
	}

	protected final void setTitleText(String label) {
		this.getHeadingView().setText(label);
	}

	@Override
	public void onClick(View v) {
		this.onBackPressed();
	}

	// Page passed in the intent, or the guide index when none is given
	String getStartUrl() {
		Bundle extras = this.getIntent().getExtras();
		String url = null;
		if (extras != null) {
			url = extras.getString("START_PAGE_URL_KEY");
		}
		// A null extras bundle and a missing key both lead to the index page.
		return url == null ? "http://" + GameConfig.guideHost + "/guide/index.html" : url;
	}

	@Override
	public void onBackPressed() {
		// History is walked first, so back leaves the screen only from the first page viewed.
		if (this.webView.canGoBack()) {
			this.webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
