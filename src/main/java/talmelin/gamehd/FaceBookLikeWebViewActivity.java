/*
 * Opens the game's configured social page in an in-app WebView with JavaScript, app cache and
 * script-opened windows enabled. Page navigation events go to LikePageWebViewClient.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.webkit.WebView;

import com.facebook.Session;

import gamebai.phom.tienlen.xito.R;

import java.util.Date;

/**
 * The type Face book like web view activity.
 */
public class FaceBookLikeWebViewActivity extends SupportedNetworkHandlerActivity {

    /**
     * The Web view.
     */
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.page_like_webview);

        webView = findViewById(R.id.webView1);
        // Enable javascript
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


        webView.setWebViewClient(new LikePageWebViewClient(this));
        // The page id comes from a string resource. The URL ends with "?" so that query parameters
        // can be appended directly.
        StringBuilder likeUrl = new StringBuilder("https://www.facebook.com/" + getResources().getString(R.string.face_book_page_id) + "?");
        Session session = Session.getActiveSession();
        if (session != null) {
            String token = session.getAccessToken();
            Date expires = session.getExpirationDate();
            if (token != null && expires != null) {
                likeUrl.append("token=").append(token);
                likeUrl.append("&expires=").append(expires);
            }
        }
        // A task is posted before the page load starts.
        postTask(new NoOpRunnable(this));
        webView.loadUrl(likeUrl.toString());
    }
}
