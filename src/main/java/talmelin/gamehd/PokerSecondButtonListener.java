/*
 * Action listener for a poker table sprite that clears the card holder's selection and then calls
 * allIn on the game, which must be a game3 GameTable.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.game3.GameTable;

final class PokerSecondButtonListener
    implements ActionListener 
{
    final PokerTableActivity activity;
    
    PokerSecondButtonListener(final PokerTableActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(ClickableSprite sprite) {
        activity.game.cardHolder.clearSelection();
        ((GameTable) activity.game).allIn();
    }
}
