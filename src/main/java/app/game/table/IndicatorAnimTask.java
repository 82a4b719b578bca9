/*
 * Runs every 20 ms from AimIndicator.animateShow in two phases. First it interpolates the values
 * passed to topSprite.a_ from the O()/P() readings taken at construction to the target, over 50
 * ticks. Then it advances elapsed until it reaches duration, sizing the bottom sprite in
 * proportion and positioning it from the top sprite's readings. In either phase it calls detach as
 * soon as the owner's visible flag is false, so AimIndicator.clearSelection ends it on the next
 * tick.
 */
package app.game.table;

import java.util.TimerTask;

public final class IndicatorAnimTask extends TimerTask
{
        final AimIndicator owner;
        /**
         * Divisor matching the starting value of remaining, so remaining / startScale runs from 1
         * to 0.
         */
        private float startScale;
        private float duration;
        /**
         * Starts at 1.0 and loses 0.02 per tick: 50 ticks, or one second at 20 ms.
         */
        private float remaining;
        /**
         * Gains 0.02 per tick until it reaches duration 1.5, which takes about 75 ticks.
         */
        private float elapsed;
        float targetX;
        float targetY;
        float deltaX;
        float deltaY;
        
        public IndicatorAnimTask(final AimIndicator owner, final float targetX, final float targetY) {
                super();
                this.startScale = 1.0f;
                this.duration = 1.5f;
                this.remaining = 1.0f;
                this.elapsed = 0.0f;
                this.owner = owner;
                this.targetX = targetX;
                this.targetY = targetY;
                // The offsets are captured once, so the top sprite must already hold its start
                // values. animateShow sets them just before creating this task.
                this.deltaX = this.targetX - owner.topSprite.O();
                this.deltaY = this.targetY - owner.topSprite.P();
        }
        
        public final void run() {
                // first move the top sprite to the target, then grow the bottom sprite around it
                if (this.remaining > 0.0f) {
                        this.remaining -= 0.02f;
                        // Clamping stops float rounding from overshooting, so the final tick
                        // passes exactly targetX, targetY.
                        if (this.remaining < 0.0f) {
                                this.remaining = 0.0f;
                        }
                        this.owner.topSprite.a_(this.targetX - this.deltaX * this.remaining / this.startScale, this.targetY - this.deltaY * this.remaining / this.startScale);
                        // Runs on the tick where remaining reaches 0, preparing the bottom sprite
                        // before the second phase starts on the next tick.
                        if (this.remaining <= 0.0f) {
                                this.owner.bottomSprite.f(0.0f, 0.0f);
                                this.owner.bottomSprite.c(true);
                        }
                        if (!this.owner.visible) {
                                this.detach();
                        }
                }
                else {
                        this.elapsed += 0.02f;
                        // Example: at elapsed 0.75 both values passed to f are 0.75 / 1.5 * 100 =
                        // 50, and they reach 100 at the end.
                        this.owner.bottomSprite.f(this.elapsed / this.duration * 100.0f, this.elapsed / this.duration * 100.0f);
                        this.owner.bottomSprite.a_(this.owner.topSprite.O() - this.owner.bottomSprite.h() / 2.0f + 3.0f, this.owner.topSprite.P() - this.owner.bottomSprite.i() / 2.0f + 3.0f);
                        if (this.elapsed >= this.duration) {
                                // Clearing visible here ends the animation through the check just
                                // below, on this same tick.
                                this.owner.visible = false;
                        }
                        if (!this.owner.visible) {
                                this.detach();
                        }
                }
        }
        
        /**
         * Cancels the task stored on the owner, which is this one unless animateShow has replaced
         * it, and passes false to c on both sprites.
         */
        private void detach() {
                if (this.owner.animTask != null) {
                        this.owner.animTask.cancel();
                        this.owner.animTask = null;
                }
                this.owner.topSprite.c(false);
                this.owner.bottomSprite.c(false);
        }
}
