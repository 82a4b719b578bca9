/*
 * Timer task that moves the owner's sideBanner in a straight line. The start point comes from
 * sideBanner.O() and P() at construction, and the end point is (destX, destY). After the final
 * step it cancels the owner's timer.
 */
package archer.client.table2;

import java.util.TimerTask;

public final class TweenTask extends TimerTask {
	float targetX, targetY;
	float stepX, stepY;
	private float speed, remaining;
	final TableScene table;

	public TweenTask(TableScene scene, float destX, float destY) {
		table = scene;
		targetX = destX;
		targetY = destY;
		speed = 0.3f;
		remaining = speed;
		stepX = targetX - scene.sideBanner.O();
		stepY = targetY - scene.sideBanner.P();
	}

	@Override
	public void run() {
		// Each run removes 0.02 from 0.3, so the move takes about 15 runs. Clamping to zero makes
		// the last run land exactly on the target.
		remaining -= 20/1000.0f;
		if (remaining < 0)
			remaining = 0;
		table.sideBanner.a_(targetX - stepX*remaining/speed, targetY - stepY*remaining/speed);
		if (remaining <= 0)
			table.cancelTimer();
	}
}
