/*
 * Action listener for a TLMN table sprite that calls refreshSelection on the game, cast to
 * TableScene, without clearing the card holder first.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.round.TableScene;

final class TLMNFlipListener 
    implements ActionListener 
{
    final TLMNTableActivity activity;
    
    TLMNFlipListener(final TLMNTableActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(ClickableSprite sprite) {
        ((TableScene) activity.game).refreshSelection();
    }
}
