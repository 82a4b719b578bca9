package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.table.GameTable;

final class BacayStartListener 
    implements ActionListener 
{
    final BacayTableActivity activity;
    
    BacayStartListener(final BacayTableActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Resets the card holder, then raises the bet; the game must be a GameTable for the cast.
     */
    @Override
    public final void onClick(ClickableSprite sprite) {
        activity.game.cardHolder.clearSelection(); ((GameTable) activity.game).raiseBet();
    }
}
