/*
 * A sprite placed at the origin that calls the table's onTimerTapped on touch type 1.
 */
package app.game.table;

final class ActionButton extends org.anddev.andengine.d.e.b
{
    final GameTable table;
    
    ActionButton(final GameTable table, final org.anddev.andengine.opengl.c.e.c c) {
        super(0.0f, 0.0f, c);
        this.table = table;
    }
    
    @Override
    public final boolean a(final org.anddev.andengine.e.a.a_2 sceneTouchEvent, final float n, final float n2) {
        switch (sceneTouchEvent.e()) {
            // Only type 1 reaches the table. Every other type is still consumed, because the
            // method returns true whatever the event.
            case 1: {
                this.table.onTimerTapped();
                break;
            }
        }
        return true;
    }
}
