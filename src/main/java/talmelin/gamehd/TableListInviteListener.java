/*
 * Result listener for the low-cash dialog: it closes the dialog, and on confirm it opens
 * FaceBookInviteActivity.
 */
package talmelin.gamehd;

import android.content.Intent;

import app.dialog.ActionDialog;
import app.dialog.ResultListener;

    final class TableListInviteListener 
        implements ResultListener 
    {        
        @Override
        public final void onResult(int result) {
            // Dismissing before the check closes the dialog whatever the result, including cancel.
            activity.lowCashDialog.dismiss();
            if (result == ActionDialog.RESULT_CONFIRM) {
                Intent intent = new Intent(activity, FaceBookInviteActivity.class); 
                activity.startActivity(intent);
            }
        }

        final TableListActivity activity;
        
        TableListInviteListener(final TableListActivity activity) {
            this.activity = activity;
        }
    }
