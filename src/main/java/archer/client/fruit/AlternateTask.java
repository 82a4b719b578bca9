/*
 * Timer task that flashes the current cell on and off, together with the result cell once
 * resultIndex is non-negative. After its sixth run it cancels itself and starts scrolling,
 * blinking and spinning.
 */
package archer.client.fruit;

import java.util.TimerTask;

public final class AlternateTask extends TimerTask {
	final FruitRingGame game; 
	int count = 0;
	boolean toggle = false;
	public AlternateTask(FruitRingGame game) {
		this.game = game;
	}
	@Override
	public final void run() {
		if (game.resultIndex < 0)
			game.highlightCell(game.currentIndex, toggle);
		else
			game.highlightCells(toggle, game.currentIndex, game.resultIndex);
		toggle = !toggle ? true : false;
		count++;
		if (count > 5) {
			cancel();
			game.scrollRing();
			game.startBlinking();
			game.startSpinning();
		}
	}
}
