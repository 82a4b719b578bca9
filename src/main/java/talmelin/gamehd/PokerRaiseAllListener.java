package talmelin.gamehd;

import app.dialog.ConfirmDialog;
import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import gamebai.phom.tienlen.xito.R;

final class PokerRaiseAllListener
    implements ActionListener
{
    final PokerTableActivity activity;
    
    PokerRaiseAllListener(final PokerTableActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Does not raise directly. It resets the card holder and opens a confirm dialog, replacing
     * activity.popup. The raise happens only on OK, in PokerRaiseAllConfirmListener.
     */
    @Override
    public final void onClick(ClickableSprite sprite) {
        activity.game.cardHolder.clearSelection();
        String msg = activity.getResources().getString(R.string.msg_confirm_raise_all);
        activity.popup = new ConfirmDialog(activity, msg);
        activity.popup.showAtCenter(activity.rootLayout);
        activity.popup.setListener(new PokerRaiseAllConfirmListener(this));
    }
}
