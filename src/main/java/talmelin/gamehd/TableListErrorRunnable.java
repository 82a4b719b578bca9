/*
 * Closes the table list's waitDialog and reports a failed purchase by the same rules as the shop's
 * error task.
 */
package talmelin.gamehd;

import archer.client.utils.ClientUtils;
import archer.common.types.PurchaseResult;
import gamebai.phom.tienlen.xito.R;

final class TableListErrorRunnable
    implements Runnable 
{
    private final PurchaseResult error;
    
    final TableListActivity activity;
    
    TableListErrorRunnable(
            TableListActivity actvt, 
            PurchaseResult error) 
    {
        activity = actvt;
        this.error = error;
    }
        
    @Override
    public final void run() {
        // waitDialog must already be set, as TableListDialogRunnable does, or this call fails.
        activity.waitDialog.dismiss();
        // NotEnoughMoney shows a suggestion to add money. Every other result becomes a status
        // string id chosen by ClientUtils.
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
