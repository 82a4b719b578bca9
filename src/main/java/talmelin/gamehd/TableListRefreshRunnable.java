package talmelin.gamehd;

    /**
     * Task whose single step is the table list activity's updateAdapter, with no data of its own.
     */
    final class TableListRefreshRunnable 
        implements Runnable 
    {
        final TableListActivity activity;
        
        TableListRefreshRunnable(final TableListActivity activity) {
            this.activity = activity;
        }
        
        @Override
        public final void run() {
            activity.updateAdapter();
        }
    }
