/*
 * Timer task that writes the remaining seconds into the panel's countdownText on each tick and
 * calls panel.stop once none are left.
 */
package app.game.table;

import java.util.TimerTask;

public final class CountdownTask2 extends TimerTask {

	private int secondsLeft;
	/**
	 * Set under the task's lock by cancel, so a tick already waiting for that lock returns without
	 * touching the panel.
	 */
	private boolean cancelled;
	final CountdownPanel panel;
	
	public CountdownTask2(CountdownPanel panel, int timeInSec) {
		super();
		this.panel = panel;
		this.secondsLeft = timeInSec;
	}
	
	@Override
	public boolean cancel() {
		synchronized (this) {
			cancelled = true;
			return super.cancel();
		}
	}
	
	@Override
	public final void run() {
		// Locks the panel before the task, the same order panel.stop follows when it calls cancel,
		// so the two cannot deadlock.
		synchronized (panel) {
			synchronized (this) {
				if (cancelled) {
					return;
				}
				// Starting from 3, the ticks show 3, 2 and 1 and the fourth stops the panel;
				// starting from 0, the first tick stops it.
				if (secondsLeft <= 0) {
					panel.stop();
				} else {
					panel.countdownText.a(secondsLeft + "");
					panel.countdownText.a_(panel.digitWidth - panel.countdownText.h()/2, panel.digitHeight - panel.countdownText.i()/2);
					secondsLeft--;
				}
			}
		}
	}

}
