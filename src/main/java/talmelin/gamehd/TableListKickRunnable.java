/*
 * Task that shows the join error for the table at a fixed index on the table list activity.
 */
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
     * Delegates to showJoinError, using the index captured at construction.
     */
    @Override
    public final void run() {
        activity.showJoinError(tableIndex);
    }

}
