package talmelin.gamehd;

    /**
     * Task that refreshes the table list by calling the activity's updateAdapter, and does nothing
     * else.
     */
    final class TableListUpdateRunnable
        implements Runnable 
    {
        final TableListActivity activity;
        
        TableListUpdateRunnable(final TableListActivity activity) {
            this.activity = activity;
        }
        
        @Override
        public final void run() {
            activity.updateAdapter();
        }
    }
