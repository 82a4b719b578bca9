/*
 * Result listener for the password dialog that joins the given table with the typed text.
 */
package talmelin.gamehd;

import app.dialog.ActionDialog;
import app.dialog.ResultListener;
import archer.client.model.TaskSlot;
import archer.common.validation.Validator;

final class TableListKickListener 
    implements ResultListener 
{
    private final TaskSlot tableInfo;
    
    final TableListActivity activity;
    
    TableListKickListener(
            TableListActivity actvt, 
            TaskSlot info) 
    {
        activity = actvt;
        tableInfo = info;
    }
    
    @Override
    public final void onResult(int result) {
        // Every result other than cancel counts as a submission.
        if (result != ActionDialog.RESULT_CANCEL) {
            String input = activity.passwordDialog.getInputValue();
            // The input must be non-empty and at most 20 characters. A 21-character entry is
            // dropped silently and no join is attempted.
            if (Validator.isEmpty(input) == false && 
                (input.length() <= 20)) {
                activity.joinTable(tableInfo, input);
                
            }
        }   
    }
}
