/*
 * Animates a seat's floating text on each 20 ms run. In the first half of animDuration it moves
 * the label by dx and dy. In the second half it calls a(n, n, n, n) with n falling from 1 towards
 * 0. On entering the second half it clears nameShowing and calls showNextName, so the next queued
 * text can start. When scale reaches zero the task cancels itself and posts a FadeOutFinishAction.
 */
package app.game.table;

import java.util.TimerTask;

public final class FadeOutTask extends TimerTask
{
    final PlayerSeat seat;
    private float dx;
    private float dy;
    org.anddev.andengine.d.f.b label;
    private float scale;
    private boolean started;
    
    public FadeOutTask(final PlayerSeat seat, final org.anddev.andengine.d.f.b label) {
        this.seat = seat;
        this.dx = 0.0f / seat.animDuration;
        // With animDuration 2.4, dx is 0 and dy is -1. Scale falls 0.02 per run, so the first half
        // (2.4 down to 1.2) lasts about 60 runs and moves the label about 60 units along y.
        this.dy = -2.3999999f / seat.animDuration;
        this.label = label;
        this.scale = seat.animDuration;
        this.started = true;
    }
    
    @Override
    public final void run() {
        if (this.scale >= this.seat.animDuration / 2.0f) {
            this.label.a_(this.label.O() + this.dx, this.label.P() + this.dy);
        }
        else {
            if (this.started) {
                this.started = false;
                this.seat.nameShowing = false;
                this.seat.showNextName();
            }
            // For example, animDuration 2.4 and scale 0.6 give n = 0.6 * 2 / 2.4 = 0.5.
            final float n = this.scale * 2.0f / this.seat.animDuration;
            this.label.a(n, n, n, n);
        }
        this.scale -= 0.02f;
        if (this.scale <= 0.0f) {
            this.cancel();
            this.seat.scene.a(new FadeOutFinishAction(this));
        }
    }
}
