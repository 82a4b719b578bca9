/*
 * Sends a request with message code 45 and no payload through the GameClient singleton, in the
 * same form as the load task's code 63 request.
 */
package talmelin.gamehd;

import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;

    final class TableListRefreshRequestRunnable
        implements Runnable 
    {
        final TableListActivity activity;
        
        TableListRefreshRequestRunnable(final TableListActivity activity) {
            this.activity = activity;
        }
        
        @Override
        public final void run() {
            GameMessage msg = MessageSender.build(null, (byte) 45);
            GameClient.getInstance().send(msg);
        } 
    }
