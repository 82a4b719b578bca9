/*
 * Action listener for the TLMN leave-turn button that asks for confirmation before anything is
 * sent.
 */
package talmelin.gamehd;

import app.dialog.ConfirmDialog;
import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import gamebai.phom.tienlen.xito.R;

final class TLMNLeaveListener 
    implements ActionListener 
{
    final TLMNTableActivity activity;
    
    TLMNLeaveListener(final TLMNTableActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Only opens a confirmation, replacing activity.popup. The leave-turn submission
     * happens on OK, in TLMNLeaveConfirmListener.
     */
    @Override
    public final void onClick(ClickableSprite sprite) {
        // The selection is cleared even if the player later cancels the dialog.
        activity.game.cardHolder.clearSelection();
        String msg = activity.getResources().getString(R.string.msg_confirm_leave_turn);
        // Assigning popup replaces whatever dialog the activity held there, so only this newest
        // confirmation stays referenced.
        activity.popup = new ConfirmDialog(activity, msg);
        activity.popup.showAtCenter(activity.rootLayout); 
        activity.popup.setListener(new TLMNLeaveConfirmListener(this));
    }
}
