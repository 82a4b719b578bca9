/*
 * Forwards a click on a sprite to the back handling of a game view, and SpriteFactory attaches it
 * to the back button it builds.
 */
package archer.client.utils;

import app.game.callback.ActionListener;
import app.game.callback.GameView;
import app.game.table.ClickableSprite;

final class BackClickListener implements ActionListener
{
    private final GameView screen;

    BackClickListener(final GameView screen) { this.screen = screen; }

    public final void onClick(final ClickableSprite caller)
    {
        this.screen.onBackPressed();
    }
}
