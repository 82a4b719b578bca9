/*
 * Click handler that SpriteFactory attaches to the menu button, and a click calls hideAll on the
 * game view it was built with.
 */
package archer.client.utils;

import app.game.callback.ActionListener;
import app.game.callback.GameView;
import app.game.table.ClickableSprite;

final class MenuClickListener implements ActionListener
{
    private final GameView screen;

    MenuClickListener(final GameView screen) { this.screen = screen; }

    public final void onClick(final ClickableSprite caller)
    {
        this.screen.hideAll();
    }
}
