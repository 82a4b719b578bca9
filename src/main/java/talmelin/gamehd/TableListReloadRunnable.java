package talmelin.gamehd;

    /**
     * Postable task that only calls updateAdapter on the table list activity; it holds nothing
     * besides the activity.
     */
    final class TableListReloadRunnable 
        implements Runnable 
    {
        final TableListActivity activity;
        
        TableListReloadRunnable(final TableListActivity activity) {
            this.activity = activity;
        }
        
        @Override
        public final void run() {
            activity.updateAdapter();
        }
    }
