/*
 * Sends the tier chosen on the room types screen as one ordinal byte with message code -14. The
 * layout matches the room list's tier request, but the code differs.
 */
package talmelin.gamehd;

import archer.common.Tier;
import org.network.core.client.GameClient;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.protocol.core.data.MessageType;

final class RoomTypesRequestRunnable 
    implements Runnable 
{
    final RoomTypesActivity activity;
    
    RoomTypesRequestRunnable(RoomTypesActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        // selectedRoomType is read at run time and must be set by then; the byte sent is its
        // position in the Tier enum.
        final Tier selectedPrice = activity.selectedRoomType;
        GameRequest<MessageType> request = new GameRequestImpl();
        request.write((byte) selectedPrice.ordinal());
        GameMessage msg = MessageSender.build(request, (byte)-14);
        GameClient.getInstance().send(msg);
    }
}
