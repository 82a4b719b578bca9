/*
 * Shows a ShoppingItemDialog for the activity's currentTable and keeps it in waitDialog, where
 * TableListErrorRunnable later dismisses it.
 */
package talmelin.gamehd;

import app.dialog.ShoppingItemDialog;

    final class TableListDialogRunnable
        implements Runnable 
    {
        final TableListActivity activity;
        
        TableListDialogRunnable(final TableListActivity activity) {
            this.activity = activity;
        }
        
        @Override
        public final void run() {
            activity.waitDialog =
                new ShoppingItemDialog(
                    activity, 
                    activity.currentTable);
            activity.waitDialog.show();
        }
    }
