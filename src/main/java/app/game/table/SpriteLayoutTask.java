package app.game.table;

import java.util.TimerTask;

/**
 * Animation task for layout
 */
public final class SpriteLayoutTask extends TimerTask {
	final SpriteLayout layout;
	/**
	 * Offset of each tile from its target cell, captured at construction.
	 */
	float[] startX;
	float[] startY;	
	private float damping = 0.3f;
	private float remaining = damping;
	
	public SpriteLayoutTask(SpriteLayout layout) {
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
		// next step		
		remaining -= 0.02f;
		if (remaining < 0)
			remaining = 0f;

		// The length bound covers tiles added after construction.
		for (int i = 0; i < layout.size() && i < startX.length; i++) {
			layout.get(i).a_(layout.cellX(i) - startX[i]*remaining/damping, layout.cellY(i) - startY[i]*remaining/damping);
		}

		if (remaining <= 0f) {
			// The last tick lands every tile on its cell before the task is cancelled; an animation
			// started since then is the layout's own and is left running.
			synchronized (layout) {
				if (layout.animTask == this)
					layout.stopAnimation();
			}
		}
	}

}
