/*
 * Sends a message chosen in the quick-message dialog as a text request, unchanged.
 */
package talmelin.gamehd;

import app.dialog.MessageListener;
import archer.client.utils.PacketFactory;

final class ShowMessageListener implements MessageListener {
   final GameTableActivity activity;

   ShowMessageListener(GameTableActivity activity) {
      this.activity = activity;
   }

   public final void onMessageSelected(String message) {
      PacketFactory.requestText(message);
   }
}
