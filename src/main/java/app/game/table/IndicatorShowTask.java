/*
 * Delayed TimerTask created by AimIndicator.scheduleShow. When the 8-second delay ends it calls
 * animateShow with the owner's baseY and the stored target pair. clearSelection cancels it
 * beforehand, which prevents that call.
 */
package app.game.table;

import java.util.TimerTask;

final class IndicatorShowTask extends TimerTask
{
        final AimIndicator owner;
        private final int targetX;
        private final int targetY;
        
        IndicatorShowTask(final AimIndicator owner, final int targetX, final int targetY) {
                super();
                this.owner = owner;
                this.targetX = targetX;
                this.targetY = targetY;
        }

        @Override
        public final void run() {
                this.owner.animateShow(this.owner.baseY, this.targetX, this.targetY);
        }
}
