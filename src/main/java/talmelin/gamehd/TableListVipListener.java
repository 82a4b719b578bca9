/*
 * Result listener for the VIP dialog. It closes the dialog on any result, and on confirm it opens
 * the vipcard page with the static showPage.
 */
package talmelin.gamehd;

import app.dialog.ActionDialog;
import app.dialog.ResultListener;

final class TableListVipListener 
    implements ResultListener 
{
    @Override
    public final void onResult(int result) {
        activity.vipDialog.dismiss();
        if (result == ActionDialog.RESULT_CONFIRM) {
            TableListActivity.showPage(activity, "vipcard");
        }
    }

    final TableListActivity activity;
    
    TableListVipListener(final TableListActivity activity) {
        this.activity = activity;
    }
}
