/*
 * Lays tiles out in a grid of up to columns cells per row, centred on x and y, and animates them
 * there with a SpriteLayoutTask run every 20 ms on the shared timer. onBoardChanged starts the
 * animation and returns; animateAndWait blocks until stopAnimation counts down its
 * SpriteLatchCallback. animTask and raise change only under the layout's monitor, which
 * SpriteLayoutTask also takes when it finishes.
 */
package app.game.table;

import android.os.Handler;

import java.util.concurrent.CountDownLatch;

public class SpriteLayout extends TileBoard {

	public float cellWidth2;
	public float cellHeight2;
	public int columns = 20;
	public boolean autoCenter = true;

	protected SpriteLayoutTask animTask;
	protected Handler.Callback raise;
	
	/**
	 * Get X position of cell at specified index
	 */
	protected float cellX(int index) {
		float origin = x;

		// Only the last row is centred on its own count: with 25 tiles and 20 columns, colCount is
		// 19 for indices below 20 and 24 % 20 = 4 after that. With autoCenter off, every row
		// starts at x.
		if (autoCenter) {
			int colCount = (size() - 1)%columns;
			if((index/columns) < ((size()-1)/columns))
				colCount = columns-1;
			origin = x - (colCount*cellWidth2 + cellWidth)/2;
		}

		return origin + cellWidth2 * (index % columns);
	}

	/**
	 * Get Y position of cell at specified index
	 */
	protected float cellY(int index) {
		// Counts rows beyond the first: 25 tiles in 20 columns give 1, so the two rows are centred
		// vertically on y.
		int rowCount = (size() - 1)/columns;
		float origin = y - (rowCount*cellHeight2 + cellHeight)/2;
		return origin + cellHeight2 * (index/columns);
	}
	
	/**
	 * Calls m on each tile with count plus its position, then queues a SpriteRefreshTask once a
	 * scene is set.
	 */
	private void updateIndices() {
		for (int templ = 0; templ < size(); templ++) {
			get(templ).m(count + templ);
		}

		if (scene != null)
			GameTextures.engine.a(new SpriteRefreshTask(this));
	}

	@Override
	public final void onBoardChanged() {
		stopAnimation();
		SoundBank.dealSound.f();
		if (size() == 0)
			return;
		
		updateIndices();
		synchronized (this) {
			stopAnimation();
			raise = null;
			animTask = new SpriteLayoutTask(this);
			GameTextures.timer.scheduleAtFixedRate(animTask, 20, 20);	
		}
	}
	
	/**
	 * Must not run on the timer's thread, since that thread's SpriteLayoutTask ticks are what end
	 * the wait; with no tiles it returns at once.
	 */
	public final void animateAndWait() {
		stopAnimation();
		SoundBank.dealSound.f();
		if (size() == 0)
			return;
		
		updateIndices();
		final CountDownLatch latch = new CountDownLatch(1);
		// The repeated stopAnimation releases any latch from an animation started since the first
		// call before raise is replaced.
		synchronized (this) {
			stopAnimation();
			raise = new SpriteLatchCallback(this, latch);
			animTask = new SpriteLayoutTask(this);
			GameTextures.timer.scheduleAtFixedRate(animTask, 20, 20);	
		}
		try {
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public final synchronized void stopAnimation() {
		for (Tile sprite:this) {
			sprite.cancelSlide();
		}
		
		for (Tile sprite:this) {
			if (sprite.selected) {
				sprite.selected = false;
				sprite.a(1,1,1);
			}
		}

		if (animTask != null) {
			animTask.cancel();
			animTask = null;
			if (raise != null) {
				raise.handleMessage(null);
				raise = null;
			}
		}	
	}
	
}
