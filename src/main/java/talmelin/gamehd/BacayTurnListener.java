/*
 * Action listener for a Bacay table sprite that cancels the game's countdown; it does not clear
 * the card holder's selection first, and the game must be a GameTable.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.table.GameTable;

final class BacayTurnListener 
    implements ActionListener 
{
    final BacayTableActivity activity;
    
    BacayTurnListener(final BacayTableActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(ClickableSprite sprite) {
        ((GameTable) activity.game).cancelCountdown();
    }
}
