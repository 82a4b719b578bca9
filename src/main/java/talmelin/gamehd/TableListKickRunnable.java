package talmelin.gamehd;

final class TableListKickRunnable 
    implements Runnable 
{
    private final int tableIndex;
    
    final TableListActivity activity;
    
    TableListKickRunnable(
            TableListActivity actvt, 
            int index) 
    {
        activity = actvt;
        tableIndex = index;
    }
    
    /**
     * Delegates to the static kickTable, using the index captured at construction.
     */
    @Override
    public final void run() {
        TableListActivity.kickTable(activity, tableIndex);
    }

}
