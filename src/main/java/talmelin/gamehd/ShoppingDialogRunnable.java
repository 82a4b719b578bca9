/*
 * Opens a ShoppingItemDialog for the activity's selected item and stores it in purchaseDialog,
 * where ShoppingErrorRunnable later dismisses it.
 */
package talmelin.gamehd;

import app.dialog.ShoppingItemDialog;

final class ShoppingDialogRunnable 
    implements Runnable 
{
    final ShoppingActivity activity;
    
    ShoppingDialogRunnable(final ShoppingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        activity.purchaseDialog = 
            new ShoppingItemDialog(
                activity, 
                activity.selectedItem);
        activity.purchaseDialog.show();
    }
}
