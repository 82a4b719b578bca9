/*
 * Money-pick callback for the room types screen that sends the picked price straight to the server
 * with message code -90.
 */
package talmelin.gamehd;

import app.dialog.MoneyPickListener;
import org.network.core.client.GameClient;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.protocol.core.data.MessageType;

final class RoomTypeClickListener 
    implements MoneyPickListener 
{
    final RoomTypesActivity activity;
    
    RoomTypeClickListener(RoomTypesActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(int selectedPrice) {
        GameRequest<MessageType> request = new GameRequestImpl();
        // Unlike the tier requests, the int value is passed to write without narrowing to a byte,
        // so a price such as 50000 is not truncated here.
        request.write(selectedPrice);
        GameMessage msg = MessageSender.build(request, (byte) -90);
        GameClient.getInstance().send(msg);
    }
}
