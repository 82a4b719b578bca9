/*
 * Action listener for a TLMN table sprite that clears the card holder's selection and then calls
 * submitSelection on the game, which must be a TableScene.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.round.TableScene;

final class TLMNButtonListener 
    implements ActionListener 
{
    final TLMNTableActivity activity;
    
    TLMNButtonListener(final TLMNTableActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(ClickableSprite sprite) {
        activity.game.cardHolder.clearSelection();
        ((TableScene) activity.game).submitSelection();
    }
}
