/*
 * Timer task that lights the current cell together with a random cell from 0 to 23 for three runs.
 * On the fourth run it lights the result cell, plays the shot sound, cancels itself and settles
 * the round.
 */
package archer.client.fruit;

import app.game.table.SoundBank;

import java.util.Random;
import java.util.TimerTask;

public final class ShuffleTask extends TimerTask {
	final FruitRingGame game;
	int tick = 0;
	public ShuffleTask(FruitRingGame game) {
		this.game = game;
	}
	@Override
	public final void run() {
		SoundBank.spinSound.f();
		tick++;
		int target = 0;
		if (tick > 3)
			target = game.resultIndex;
		else
			target = new Random().nextInt(24);
		game.highlightCells(true, game.currentIndex, target);
		if (tick > 3) {
			SoundBank.shotSound.f();
			cancel();
			game.scrollRing();
			game.updateWinDisplay();
			game.finishRound();
		}
	}

}
