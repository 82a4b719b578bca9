/*
 * Timer task passing one frame number per run to owner.b: 0 up to 5 when dir is 0, otherwise 5
 * down to 0, six runs in all.
 */
package app.game.table;

import java.util.TimerTask;

@SuppressWarnings("unused")
public final class StepTask extends TimerTask {

	final ToggleSprite owner;
	int step, direction;
	
	public StepTask(ToggleSprite owner, int dir) {
		this.owner = owner;
		if (dir == 0) {
			this.step = 0;
			this.direction = 1;
		} else {
			this.step = 5;
			this.direction = -1;
		}
	}
	
	@Override public final void run() {
		owner.b(step);
		step += direction;
		// The check comes after the increment, so the final 5 or 0 is still passed before the task
		// cancels itself and calls owner.refresh.
		if (step > 5 || step < 0) {
			this.cancel();
			owner.refresh();
		}
	}
	
}
