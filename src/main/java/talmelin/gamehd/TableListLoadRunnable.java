/*
 * Sends a request with message code 63 and no payload, built from a null request, through the
 * GameClient singleton; it reads nothing from the activity.
 */
package talmelin.gamehd;

import org.network.core.client.GameClient;
import org.network.core.message.MessageSender;

    final class TableListLoadRunnable
        implements Runnable 
    {
        final TableListActivity activity;
        
        TableListLoadRunnable(final TableListActivity activity) {
            this.activity = activity;
        }
        
        @Override
        public final void run() {
            GameClient.getInstance().send(
                MessageSender.build(null, (byte) 63)
            );
        } 
    }
