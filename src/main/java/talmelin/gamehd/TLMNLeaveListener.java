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
     * Only opens a confirmation, replacing activity.confirmDialog. The leave-turn submission
     * happens on OK, in TLMNLeaveConfirmListener.
     */
    @Override
    public final void onClick(ClickableSprite sprite) {
        activity.game.cardHolder.reset();
        String msg = activity.getResources().getString(R.string.msg_confirm_leave_turn);
        activity.confirmDialog = new ConfirmDialog(activity, msg);
        activity.confirmDialog.setAnchor(activity.rootLayout); 
        activity.confirmDialog.setListener(new TLMNLeaveConfirmListener(this));
    }
}
