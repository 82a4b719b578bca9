/*
 * TimerTask that, when it fires, sets the owning ClickableSprite's locked field back to false.
 */
package app.game.table;

import java.util.TimerTask;

final class FlagResetTask extends TimerTask {
	final ClickableSprite owner;
	
	FlagResetTask(final ClickableSprite owner) {
                super();
                this.owner = owner;
        }
	
	public final void run() {
                this.owner.locked = false;
        }
}
