/*
 * Click handler that SpriteFactory attaches to the chat-textured action button, and a click calls
 * onRefresh on the stored game view.
 */
package archer.client.utils;

import app.game.callback.ActionListener;
import app.game.callback.GameView;
import app.game.table.ClickableSprite;

final class SettingsClickListener implements ActionListener
{
    private final GameView screen;

    SettingsClickListener(final GameView screen) { this.screen = screen; }

    public final void onClick(final ClickableSprite caller)
    {
        this.screen.onRefresh();
    }
}
