/*
 * Builds the sprites used on table screens: card backs and card copies, the back, menu and action
 * buttons, a panel, and a touchable item sprite. Each button is a ClickableSprite given a listener
 * from this package that calls one GameView method. Button positions come from
 * GameTextures.screenWidth and the button's own h() value.
 */
package archer.client.utils;

import app.game.callback.GameView;
import app.game.table.ClickableSprite;
import app.game.table.Draggable;
import app.game.table.GameTable;
import app.game.table.GameTextures;

public final class SpriteFactory
{
    /**
     * Left x that centres one 75-wide card. Being static, it is computed once when the class
     * loads, from screenWidth at that moment, so a width of 800 gives about (800 - 75) / 2 = 362.
     */
    public static final float columnOffset = (GameTextures.screenWidth - 75) / 2;   // card width = 75

    /**
     * Layers a sprite from the mark texture onto the card through addSprite, with 99 as the first
     * argument and offset 0, 0.
     */
    public static void addCardBack(final Draggable card)
    {
        org.anddev.andengine.d.e.b cardBack = new org.anddev.andengine.d.e.b(0, 0, GameTextures.getMarkRegion());
        cardBack.f(75, 105);
        card.addSprite(99, cardBack, 0, 0);
    }

    /**
     * The back is added to the new copy only and never to the source card.
     */
    public static Draggable cloneCard(final Draggable card, final boolean showBack)
    {
        Draggable cardCopy = new Draggable(card.rank, card.suit, card.O(), card.P());
        if (showBack)
        {
            addCardBack(cardCopy);
        }
        return cardCopy;
    }

    public static org.anddev.andengine.d.e.b createBackButton(final GameView view)
    {
        ClickableSprite backButton = new ClickableSprite(0, 0, GameTextures.getBackButtonRegion());
        backButton.setListener(new BackClickListener(view));
        backButton.a_(10, 10);
        return backButton;
    }

    public static org.anddev.andengine.d.e.b createMenuButton(final GameView view)
    {
        ClickableSprite menuButton = new ClickableSprite(0, 0, GameTextures.getSettingRegion());
        menuButton.setListener(new MenuClickListener(view));
        // With screenWidth 800 and an h() of 60, the menu button goes to x 730 and y 10.
        menuButton.a_(GameTextures.screenWidth - menuButton.h() - 10, 10);
        return menuButton;
    }

    public static org.anddev.andengine.d.e.b createActionButton(final GameView view)
    {
        ClickableSprite actionButton = new ClickableSprite(0, 0, GameTextures.getChatRegion());
        actionButton.setListener(new SettingsClickListener(view));
        // With the same numbers, this button goes to x 800 - 120 - 15 = 665, left of the menu
        // button.
        actionButton.a_(GameTextures.screenWidth - (2 * actionButton.h()) - 15, 10);
        return actionButton;
    }

    public static org.anddev.andengine.d.e.b createPanel()
    {
        org.anddev.andengine.d.e.b panel = new org.anddev.andengine.d.e.b(0, 0, GameTextures.getAvatarRegion());
        panel.f(100, 90);
        panel.a_(0, 0);
        return panel;
    }
    public static org.anddev.andengine.d.e.b createItemSprite(final GameTable table, final float x, final float y)
    {
        org.anddev.andengine.d.e.b sprite = new ItemSprite(GameTextures.getInviteRegion(), table);
        sprite.f(70, 70);
        sprite.a_(x, y);
        sprite.a(0.7f, 0.7f, 0.7f, 0.7f);
        return sprite;
    }
}
