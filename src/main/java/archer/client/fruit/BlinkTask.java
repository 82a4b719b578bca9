/*
 * Timer task that, on each run, flips the badge of the current ring cell, and of resultIndex when
 * it is 0 or more, between unmarked and marked, starting with unmarked.
 */
package archer.client.fruit;

import java.util.TimerTask;

public final class BlinkTask extends TimerTask {
	final FruitRingGame owner;
	boolean visible = false;
	public BlinkTask(FruitRingGame owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		owner.cells[owner.currentIndex].setMarked(visible);
		if (owner.resultIndex >= 0) {
			owner.cells[owner.resultIndex].setMarked(visible);
		}
		visible = !visible;
	}
	
}
