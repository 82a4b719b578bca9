/*
 * Scrolls a MessageBanner's text from the right screen edge on each timer tick; MessageBanner
 * schedules it every 20 ms. Each full pass off the left side counts once. After maxCount passes
 * (3) it cancels itself, clears the banner's busy flag and asks the banner for its next message.
 */
package app.game.table;

import java.util.TimerTask;

public final class BannerScrollTask extends TimerTask
{
        final MessageBanner owner;
        int maxCount;
        float offsetX;
        float posY;
        int count;
        
        public BannerScrollTask(final MessageBanner owner) {
                super();
                this.maxCount = 3;
                this.offsetX = (float)GameTextures.screenWidth;
                this.posY = 3.0f;
                this.count = 0;
                this.owner = owner;
        }
        
        public final void run() {
                // scrollSpeed is set by MessageBanner to screenWidth / 350, for example 2 units
                // per tick at width 800 / 400 ... at width 700.
                this.offsetX -= MessageBanner.scrollSpeed;
                // text scrolled fully off the left edge: restart or finish after maxCount passes
                if (this.offsetX + this.owner.textSprite.h() < 0.0f) {
                        ++this.count;
                        if (this.count >= this.maxCount) {
                                this.cancel();
                                // busy must be false before showNext, otherwise showNext returns
                                // without starting the next message.
                                this.owner.busy = false;
                                this.owner.showNext();
                        }
                        // offsetX is reset even after the final pass, but the task is already
                        // cancelled, so only the closing call to a_ uses it.
                        this.offsetX = (float)GameTextures.screenWidth;
                }
                this.owner.textSprite.a_(this.offsetX, this.posY);
        }
}
