/*
 * Turns the user's pick in a two-way choice dialog into one of two network requests. Both use the
 * message text and code fixed at construction, so the dialog itself carries no state.
 */
package talmelin.gamehd;

import app.dialog.ChoiceListener;
import archer.client.utils.PacketFactory;
import org.protocol.core.data.MessageType;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.client.GameClient;

final class ActionDialogListener implements ChoiceListener {
   final GameTableActivity activity;
   private final int code;
   private final String message;

   ActionDialogListener(GameTableActivity activity, String message, int code) {
      this.activity = activity;
      this.message = message;
      this.code = code;
   }

   public final void onSelected(int choice) {
      // Only choice 0 sends the stored text. Every other value, not just 1, takes the byte-code
      // branch.
      if(choice == 0) {
         PacketFactory.requestTextCode88(this.message);
      } else {
         // Sends the code as a single byte in a message of type 54
         byte codeByte = (byte)this.code;
         GameRequest<MessageType> request = new GameRequestImpl();
         request.write(codeByte);
         GameMessage gameMessage = MessageSender.build(request, 54);
         GameClient.getInstance().send(gameMessage);
      }

   }
}
