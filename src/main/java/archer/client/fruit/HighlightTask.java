/*
 * Timer task that moves the ring highlight one cell each time its tick countdown runs out, leaving
 * a fading trail behind it. After totalSteps moves it cancels itself and calls stopBlinking and
 * finishSpin.
 */
package archer.client.fruit;

import app.game.table.SoundBank;

import java.util.TimerTask;

public final class HighlightTask extends TimerTask {
	public int[] lightTimers = new int[FruitRingGame.ringLength];
	public int totalSteps;
	public int stepCount;
	public int timeLeft, tickCountdown;
	final FruitRingGame game;
	public HighlightTask(FruitRingGame game, int totalSteps) {
		this.game = game;
		this.totalSteps = totalSteps;
		resetCounters();
	}
	private void resetCounters() {
		for (int i = 0; i < FruitRingGame.ringLength; i++) {
			lightTimers[i] = 0;
		}
		stepCount = 0;
		timeLeft = FruitRingGame.scrollStep;
        tickCountdown = timeLeft;
	}
	@Override
	public final void run() {
		tickCountdown--;
		if(tickCountdown<=0)
		{
			if (stepCount >= totalSteps) {
				cancel();
				game.stopBlinking();
				game.finishSpin();
				return;
			} else {
				SoundBank.spinSound.f();
				game.highlightCell((game.currentIndex + 1) % FruitRingGame.ringLength, true);
				// A lit cell stays marked for 9 ticks, because its timer is set to 10 here and
				// then decremented by the loop below in the same run.
				lightTimers[game.currentIndex] = 10;
				stepCount++;
				// speed up at the start, slow down towards the end
				if (stepCount < FruitRingGame.scrollStep) {
					// The delay shrinks by one tick per step during the first scrollStep steps,
					// stays flat in the middle, and grows by 2 per step during the last scrollStep
					// steps.
					timeLeft = (FruitRingGame.scrollStep - stepCount);
				}
				else if (stepCount > totalSteps - FruitRingGame.scrollStep) {
					timeLeft = timeLeft + 2;
				}
				tickCountdown = timeLeft;
			}
		}
		for (int i = 0; i < FruitRingGame.ringLength; i++) {
			lightTimers[i]--;
			if (lightTimers[i] > 0) {
				game.cells[i].setMarked(true);
			} else {			
				// The current cell stays marked even after its timer runs out.
				if (i != game.currentIndex)
					game.cells[i].setMarked(false);
			}
		}
	}
}
