/*
 * Action listener for a poker table sprite that sends the static leave request of the game3
 * GameTable with no confirmation step.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.game3.GameTable;

final class PokerSitOutListener
    implements ActionListener 
{
    final PokerTableActivity activity;
    
    PokerSitOutListener(final PokerTableActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Resets the card holder first, then calls (request 118).
     */
    @Override
    public final void onClick(ClickableSprite sprite) {
        activity.game.cardHolder.clearSelection();
        // Being static, this call does not cast or use the activity's game instance.
        GameTable.sendLeaveRequest();
    }
}
