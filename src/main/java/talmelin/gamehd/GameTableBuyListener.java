package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import app.game.table.SoundBank;
import archer.client.utils.MessageUtils;
import gamebai.phom.tienlen.xito.R;
import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.protocol.core.data.MessageType;

/**
 * The add money button clicked listener
 *
 */
final class GameTableBuyListener implements ActionListener {
  final GameTableActivity activity;
  
  /**
   * The add money button clicked listener
   * 
   * @param act The game table activity
   */
  GameTableBuyListener(final GameTableActivity act) {
    this.activity = act;
  }

  @Override
  public void onClick(final ClickableSprite sprite) {
    // The click sound plays before the room check, so it is heard even when money cannot be added.
    SoundBank.clickSound.f();
    
    // Only a fixed room type contacts the server, sending message type 43 with a single byte 1.
    // Other rooms get the not-enough-money message, and nothing is sent.
    if (this.activity.isRoomTypeFixed()) {
      final GameRequest<MessageType> request = new GameRequestImpl();
      request.write((byte) 1);
      
      // Create the message to send to the server including the request header
      final GameMessage message = MessageSender.build(request, 43);
      
      // Send the message to the server
      GameClient.getInstance().send(message);
    } else {
      // Tell the player there is not enough money
      MessageUtils.showMessage(this.activity, R.string.msg_player_has_not_enough_money);
    }
  }
}
