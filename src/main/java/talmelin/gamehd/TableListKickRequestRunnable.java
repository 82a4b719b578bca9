/*
 * Sends a table request made of the table id as one byte and an optional string, through the
 * GameClient singleton with message code 7.
 */
package talmelin.gamehd;

import archer.client.model.TaskSlot;
import org.network.core.client.GameClient;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.protocol.core.data.MessageType;

final class TableListKickRequestRunnable 
    implements Runnable 
{
    private final String message;
    
    private final TaskSlot tableInfo;

    final TableListActivity activity;
    
    TableListKickRequestRunnable(
            TableListActivity actvt, 
            TaskSlot info, 
            String msg) 
    {
        activity = actvt;
        tableInfo = info;
        message = msg;
    }

    @Override
    public final void run() {
        // The id comes from the slot's getStartHour narrowed to a byte, so only its low 8 bits are
        // sent.
        final byte tableId = (byte) tableInfo.getStartHour();
        final String message = this.message;
        GameRequest<MessageType> msg = new GameRequestImpl();
        msg.write(tableId);
        // A null or empty message is left out, so the request then holds just the id byte. With a
        // message such as abc, that string follows the byte.
        if (message != null && message.length() > 0) {
            msg.write(message);
        }
        GameMessage networkMsg = 
            MessageSender.build(msg, (byte) 7);
        GameClient.getInstance().send(networkMsg);
    }
}
