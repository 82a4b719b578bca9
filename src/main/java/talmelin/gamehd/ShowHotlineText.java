/*
 * Puts the support phone number, underlined through HTML, into the login screen's hotline view.
 */
package talmelin.gamehd;

import android.text.Html;
import archer.client.utils.GameConfig;

final class ShowHotlineText implements Runnable {
   final LoginActivity activity;

   ShowHotlineText(LoginActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      String html = "Hotline:<u>" + GameConfig.supportPhone + "</u>";
      this.activity.hotlineView.setText(Html.fromHtml(html));
   }
}
