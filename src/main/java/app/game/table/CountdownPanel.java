/*
 * Counts down whole seconds on a stopwatch sprite: start cancels any running countdown, calls
 * c(true) on the background and schedules a CountdownTask2 on the shared timer every 1000 ms,
 * starting at once. The task writes each number into countdownText and calls stop once it reaches
 * zero. start and stop synchronize on the panel, the lock each tick takes first, so a tick never
 * overlaps them.
 */
package app.game.table;

import org.anddev.andengine.d.c_2;

public final class CountdownPanel {

	protected org.anddev.andengine.d.e.b background;
	protected org.anddev.andengine.d.f.a_2 countdownText;
	
	public final float alpha = 0.7f;
	public final float originX;
	public final float top;
	public final int digitWidth;
	public final int digitHeight;
	
	CountdownTask2 countdownTask;
	
	public CountdownPanel() {
		digitWidth = 60;
		digitHeight = 60;
		top = 120;
		// Centres a block two digits wide: with screenWidth 800, originX = (800 - 120)/2 = 340.
		originX = (GameTextures.screenWidth - 2*digitWidth)/2;
		
		background = new org.anddev.andengine.d.e.b(0, 0, GameTextures.getStopwatchRegion());
		background.a_(originX, top);
		background.m(170);
		
		countdownText = new org.anddev.andengine.d.f.a_2(0, 0, GameTextures.largeFont, "", 5);
		background.b(countdownText);
		background.c(false);
	}
	
	public final void attachTo(org.anddev.andengine.d.c.b scene) {
		scene.b((c_2) background);
	}
	
	public final synchronized void start(int left) {
		stop();
		background.c(true);
		countdownTask = new CountdownTask2(this, left);
		GameTextures.timer.scheduleAtFixedRate(countdownTask, 0, 1000);
	}
	
	public final synchronized void stop() {
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		background.c(false);
	}
}
