/*
 * Keeps every link of the like page inside the same WebView and calls the activity's hideLoading2
 * when a page finishes or fails to load.
 */
package talmelin.gamehd;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LikePageWebViewClient extends WebViewClient {
  final FaceBookLikeWebViewActivity activity;
  
  /**
   * The like page web view client
   * 
   * @param act The activity used to show the web view
   */
  public LikePageWebViewClient(final FaceBookLikeWebViewActivity act) {
    this.activity = act;
  }
  
  @Override
  public boolean shouldOverrideUrlLoading(final WebView view, final String url){
    // Returning true after loading the URL into this view stops the system from handing it to
    // another app.
    view.loadUrl(url);
    return true;
  }
  
  @Override
  public void onPageFinished(final WebView view, final String url) {
    this.activity.hideLoading2();
    super.onPageFinished(view, url);
  }

  @Override
  public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
    this.activity.hideLoading2();
    super.onReceivedError(view, errorCode, description, failingUrl);
  }
}
