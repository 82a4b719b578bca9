/*
 * Grows a seat's avatar from zero to the size it had when the task was built, keeping it centred
 * on the target point. remaining falls 0.02 per run from 0.4, so growth takes 20 runs, about 0.4
 * seconds at 20 ms per run.
 */
package app.game.table;

import java.util.TimerTask;

public final class PulseTask extends TimerTask
{
    final PlayerSeat seat;
    float targetX;
    float targetY;
    float baseWidth;
    float baseHeight;
    float remaining;
    
    public PulseTask(final PlayerSeat seat, final float targetX, final float targetY) {
        this.seat = seat;
        this.targetX = targetX;
        this.targetY = targetY;
        this.baseWidth = seat.avatar.h();
        this.baseHeight = seat.avatar.i();
        this.remaining = 0.4f;
    }
    
    @Override
    public final void run() {
        this.remaining -= 0.02f;
        // Clamping at zero makes the final run use exactly the full size before the task cancels
        // itself.
        this.remaining = Math.max(this.remaining, 0.0f);
        // For example, with baseWidth 180 and remaining 0.3 after two runs, the width is 0.1 * 180
        // / 0.4 = 45.
        this.seat.avatar.f((0.4f - this.remaining) * this.baseWidth / 0.4f, (0.4f - this.remaining) * this.baseHeight / 0.4f);
        this.seat.avatar.a_(this.targetX - this.seat.avatar.h() / 2.0f, this.targetY - this.seat.avatar.i() / 2.0f);
        if (this.remaining <= 0.0f) {
            this.cancel();
        }
    }
}
