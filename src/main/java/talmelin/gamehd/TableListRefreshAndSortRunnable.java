/*
 * Rebuilds the table list's adapter and then sorts the tables with the static sortTables, in that
 * order.
 */
package talmelin.gamehd;

    final class TableListRefreshAndSortRunnable 
        implements Runnable 
    {
        final TableListActivity activity;
        
        TableListRefreshAndSortRunnable(final TableListActivity activity) {
            this.activity = activity;
        }
        
        @Override
        public final void run() {
            activity.updateAdapter();
            TableListActivity.sortTables(activity);
        }
    }
