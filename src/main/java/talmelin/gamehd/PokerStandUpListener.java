package talmelin.gamehd;

import app.dialog.ConfirmCallback;
import app.dialog.ConfirmDialog;
import archer.client.game3.GameTable;

/**
 * Confirm-dialog callback that forfeits (request 117) only when the answer is OK; any other result does
 * nothing.
 */
final class PokerStandUpListener
    implements ConfirmCallback 
{
    final PokerForfeitClickListener holder;
    
    PokerStandUpListener(final PokerForfeitClickListener holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onClick(int result) {
        if (result == ConfirmDialog.RESULT_OK) {
            GameTable.showInfoDialog();
        }
    }
}
