/*
 * Sprite that SpriteFactory.createItemSprite builds to report touches to a GameTable. When an
 * event's e() value is 1, it passes itself to the table's onSpriteTouched, and it returns true for
 * every event.
 */
package archer.client.utils;

import app.game.table.GameTable;

final class ItemSprite extends org.anddev.andengine.d.e.b
{
    private final GameTable listener;

    ItemSprite(org.anddev.andengine.opengl.c.e.c region, final GameTable listener)
    {
        super(0, 0, region);
        this.listener = listener;
    }

    @Override
    public final boolean a(final org.anddev.andengine.e.a.a_2 event, final float x, final float y)
    {
        switch (event.e())
        {
            case 1:
            this.listener.onSpriteTouched(this);
            break;
        }
        return true;
    }
}
