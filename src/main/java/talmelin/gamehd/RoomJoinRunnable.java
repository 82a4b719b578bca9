/*
 * Sends a join request for one room: the IntPair's first value is written as a single byte and
 * sent through the GameClient singleton with message code 42.
 */
package talmelin.gamehd;

import archer.client.model.IntPair;
import org.network.core.client.GameClient;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.protocol.core.data.MessageType;

final class RoomJoinRunnable 
    implements Runnable 
{
    private final IntPair roomInfo;
    
    final RoomListActivity activity;
    
    RoomJoinRunnable(
            RoomListActivity actvt, 
            IntPair r) 
    {
        activity = actvt;
        roomInfo = r;
    }
    
    @Override
    public final void run() {
        // The cast keeps only the low 8 bits, so first values from 0 to 127 go out unchanged,
        // while 200 goes out as -56.
        final byte roomId = (byte) roomInfo.getFirst();
        GameRequest<MessageType> req = new GameRequestImpl();
        req.write(roomId);
        GameMessage msg = MessageSender.build(req, (byte) 42);
        GameClient.getInstance().send(msg);
    }
}
