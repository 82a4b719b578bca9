/*
 * WebView that on creation clears its cache, sets an almost fully transparent background, applies
 * the given initial zoom percentage and starts loading the URL.
 */
package archer.client.widget;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

public final class ScaledWebView extends WebView {

  public ScaledWebView(Context context, String url, int initailScaled) {
    super(context);
    clearCache(true);
    setBackgroundColor(Color.argb(1, 0, 0, 0));
    setInitialScale(initailScaled);
    loadUrl(url);
  }

}
