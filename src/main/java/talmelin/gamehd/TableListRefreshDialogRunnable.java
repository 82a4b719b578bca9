/*
 * Asks the server through PacketFactory.requestObject about the activity's currentTable, which is
 * read when the task runs.
 */
package talmelin.gamehd;

import archer.client.utils.PacketFactory;

    final class TableListRefreshDialogRunnable 
        implements Runnable 
    {
        final TableListActivity activity;
        
        TableListRefreshDialogRunnable(final TableListActivity activity) {
            this.activity = activity;
        }
        
        @Override
        public final void run() {
            PacketFactory.requestObject(activity.currentTable);
        }
    }
