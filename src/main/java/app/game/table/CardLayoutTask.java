package app.game.table;

import java.util.TimerTask;

/**
 * Animation task for card layout
 */
public final class CardLayoutTask extends TimerTask {

	final CardLayout layout;
	/**
	 * Offset of each card from its target cell, captured at construction.
	 */
	float[] startX;
	float[] startY;	
	private float damping = 0.3f;
	private float remaining = damping;
	
	public CardLayoutTask(CardLayout layout) {
		super();
		this.layout = layout;
		
		startX = new float[layout.size()];
		startY = new float[layout.size()];
		
		for (int i = 0; i < layout.size(); i++) {
			layout.get(i).setSelected(false);
			startX[i] = layout.cellX(i) - layout.get(i).O();
			startY[i] = layout.cellY(i) - layout.get(i).P();
		}
	}
	
	@Override
	public final void run() {
		// About 15 ticks of 20 ms, with the offset shrinking linearly to zero.
		remaining -= 0.02f;
		if (remaining < 0)
			remaining = 0f;

		// The length bound covers cards added after construction.
		for (int i = 0; i < layout.size() && i < startX.length; i++) {
			layout.get(i).a_(layout.cellX(i) - startX[i]*remaining/damping, layout.cellY(i) - startY[i]*remaining/damping);
		}

		if (remaining <= 0f) {
			// The last tick lands every card on its cell before the task is cancelled; an animation
			// started since then is the layout's own and is left running.
			synchronized (layout) {
				if (layout.animTask == this)
					layout.stopAnimation();
			}
		}
	}

}
