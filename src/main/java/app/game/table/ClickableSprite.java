/*
 * A touchable sprite with two touch types. On type 0 it plays the click sound and calls b(1); on
 * type 1 it calls b(0) and notifies its listener if the point falls inside its own h() by i()
 * bounds. After a click from a clickable sprite it sets locked and schedules a FlagResetTask on
 * the shared GameTextures timer one second later.
 */
package app.game.table;

import app.game.callback.ActionListener;
import archer.client.utils.ClientUtils;
import org.anddev.andengine.d.c_2;

public class ClickableSprite extends org.anddev.andengine.d.e.b {
    protected ActionListener listener;
    public boolean locked;
    public boolean clickable;

    public ClickableSprite(final float pX, final float pY, final org.anddev.andengine.opengl.c.e.c pTextureRegion) {
        super(pX, pY, pTextureRegion);
        this.locked = false;
        this.clickable = true;
        this.m(5);
    }

    public final void setListener(final ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean a(final org.anddev.andengine.e.a.a_2 sceneTouchEvent, final float n, final float n2) {
        // While locked, every event falls through and false is returned, so the touch is not
        // consumed.
        boolean b = false;
        if (!this.locked) {
            switch (sceneTouchEvent.e()) {
                case 0: {
                    SoundBank.clickSound.f();
                    this.b(1);
                    break;
                }
                case 1: {
                    this.b(0);
                    // The touch point is checked against the rectangle from (0,0) to (h(), i()). A
                    // release outside it still calls b(0) but fires no click.
                    if (this.listener != null && ClientUtils.isInsideRect(n, n2, 0.0f, 0.0f, this.h(), this.i())) {
                        this.listener.onClick(this);
                        // Sprites with clickable set to false fire on every release; only
                        // clickable sprites take the one-second lock.
                        if (this.clickable) {
                            // block further clicks for a second
                            this.locked = true;
                            GameTextures.timer.schedule(new FlagResetTask(this), 1000L);
                        }
                    }
                    break;
                }
            }
            b = true;
        }
        return b;
    }

    /**
     * Uses the same b-then-a pairing that GameTable applies to its own buttons.
     */
    public final void attachTo(final org.anddev.andengine.d.c.b b) {
        b.b((c_2) this);
        b.a((org.anddev.andengine.d.c.e) this);
    }
}
