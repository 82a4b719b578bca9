/*
 * Closes the purchase dialog and reports why a purchase failed.
 */
package talmelin.gamehd;

import archer.client.utils.ClientUtils;
import archer.common.types.PurchaseResult;
import gamebai.phom.tienlen.xito.R;

final class ShoppingErrorRunnable 
    implements Runnable 
{
    final ShoppingActivity activity;
    
    private final PurchaseResult error;
    
    ShoppingErrorRunnable(final ShoppingActivity activity, final PurchaseResult error) {
        this.activity = activity;
        this.error = error;
    }
    
    @Override
    public final void run() {
        // purchaseDialog must already exist, as set by ShoppingDialogRunnable, or this call fails.
        activity.purchaseDialog.dismiss();
        // Lack of money gets a message suggesting adding money to buy. Any other result is mapped
        // by ClientUtils to a string id and shown as the status.
        if (error == PurchaseResult.NotEnoughMoney) {
            String msg = activity.getResources().getString(
                R.string.suggest_add_money_to_buy);
            activity.showMessage(msg);
        } else {
            activity.setStatus(
                ClientUtils.getErrorMessageId(error));
        }
    }
}
