/*
 * Callback of the raise-all confirm dialog. On OK it confirms a bet of -1 on the poker game; any
 * other result does nothing.
 */
package talmelin.gamehd;

import app.dialog.ConfirmCallback;
import app.dialog.ConfirmDialog;
import archer.client.game3.GameTable;

final class PokerRaiseAllConfirmListener
    implements ConfirmCallback 
{
    /** 
     * Outer listener. 
     */
    final PokerRaiseAllListener owner;
    
    PokerRaiseAllConfirmListener(final PokerRaiseAllListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(int id) {
        // The game is reached through the owning listener's activity and must be a game3
        // GameTable.
        if (id == ConfirmDialog.RESULT_OK) {
            ((GameTable) owner.activity.game).onBetConfirmed(-1);
        }
    }
}
