/*
 * Result listener for the owner-kick dialog. It dismisses the dialog on any result, and on confirm
 * it opens the unkickable page through the static showPage.
 */
package talmelin.gamehd;

import app.dialog.ActionDialog;
import app.dialog.ResultListener;

    final class TableListUnkickListener 
        implements ResultListener 
    {
        @Override
        public final void onResult(int result) {
            activity.ownerKickDialog.dismiss();
            if (result == ActionDialog.RESULT_CONFIRM) {
                TableListActivity.showPage(activity, "unkickable");
            }
        }

        final TableListActivity activity;
        
        TableListUnkickListener(final TableListActivity activity) {
            this.activity = activity;
        }
    }
