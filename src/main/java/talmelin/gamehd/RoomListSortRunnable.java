/*
 * Sends the activity's selected room tier to the server as its enum ordinal, written as one byte,
 * with message code -24.
 */
package talmelin.gamehd;

import archer.common.Tier;
import org.network.core.client.GameClient;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.protocol.core.data.MessageType;

final class RoomListSortRunnable 
    implements Runnable 
{
    final RoomListActivity activity;
    
    RoomListSortRunnable(final RoomListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final Tier selectedPrice = activity.roomType;
        GameRequest<MessageType> request = new GameRequestImpl();
        // roomType must be set when the task runs. A tier with ordinal 2 is written as the byte 2,
        // so the value sent depends on the declaration order of Tier.
        request.write((byte) selectedPrice.ordinal());
        GameMessage msg = MessageSender.build(request, (byte) -24);
        GameClient.getInstance().send(msg);
    }
}
