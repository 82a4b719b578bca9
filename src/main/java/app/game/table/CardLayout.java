/*
 * Keeps an ordered list of draggable cards in an evenly spaced row or column centred on spawnX and
 * spawnY, and moves them to their cells either at once (arrange) or through a CardLayoutTask run
 * every 20 ms on the shared timer. onChanged starts that animation and returns; arrangeAndWait
 * blocks until stopAnimation releases a CardLatchCallback. While a card is dragged with
 * autoArrange on, shiftOthers slides the other cards aside to open a gap, and dropCard moves the
 * card into that slot and re-animates. animTask and raise change only under the layout's monitor,
 * which CardLayoutTask also takes.
 */
package app.game.table;

import android.os.Handler;

import java.util.concurrent.CountDownLatch;

/**
 * Card grouping
 */
public final class CardLayout extends ArrowGroup {

	public float spacingX;
	public float spacingY;
	
	/**
	 * When false, shiftOthers returns at once; setAutoArrange also passes the flag to
	 * setDraggable.
	 */
	public boolean autoArrange = false;

	protected CardLayoutTask animTask;
	/**
	 * Set only by arrangeAndWait; stopAnimation invokes and clears it, which wakes the waiting
	 * thread.
	 */
	protected Handler.Callback raise;

	public final void setAutoArrange(boolean enable) {
		autoArrange = enable;
		setDraggable(enable);
	}
	
	public final void insertCard(int index, Draggable newCard) {
		configure(newCard);
		add(index, newCard);
	}

	/**
	 * Calls m on each card with index plus its position, then, once a scene is set, queues a
	 * CardRefreshTask.
	 */
	private void updateIndices() {
		for (int i = 0; i < size(); i++) {
			get(i).m(index + i);
		}

		if (scene != null)
			GameTextures.engine.a(new CardRefreshTask(this));
	}
	
	/**
	 * Get X position of cell at specified index
	 */
	float cellX(int i) {
		// Example: spawnX 400, spacingX 30, spawnWidth 60 and 5 cards give xStart = 400 - (120 +
		// 60)/2 = 310, so cells sit at 310 through 430, and 430 + 60 = 490 lies as far right of
		// 400 as 310 lies left.
		final float xStart = spawnX - (spacingX*(size()-1) + spawnWidth)/2;
		return xStart + spacingX*i;
	}
	
	/**
	 * Get Y position of cell at specified index
	 */
	float cellY(int i) {
		final float yStart = spawnY - (spacingY*(size()-1) + spawnHeight)/2;
		return yStart + spacingY*i;
	}
	
	/**
	 * Calculate where each cell should be located and move to there
	 */
	public final void arrange() {
		updateIndices();
		for (int i = 0; i < size(); i++) {
			get(i).setSelected(false);
			get(i).a_(cellX(i), cellY(i));
		}
	}
	
	/**
	 * Blocks the caller until the animation ends or another stopAnimation cancels it, so it must
	 * not run on the timer thread whose ticks end the wait; with no cards it returns at once.
	 */
	public final void arrangeAndWait() {
		stopAnimation();
		SoundBank.dealSound.f();
		if (size() == 0)
			return;
		
		updateIndices();
		final CountDownLatch latch = new CountDownLatch(1);
		// stopAnimation repeats under the lock because another thread may have started an
		// animation since the first call; this releases that animation's latch before raise is
		// replaced.
		synchronized (this) {
			stopAnimation();
			raise = new CardLatchCallback(this, latch);
			animTask = new CardLayoutTask(this);
			GameTextures.timer.scheduleAtFixedRate(animTask, 20, 20);	
		}
		try {
			// On interruption it only prints the trace and returns while the cards may still be
			// moving.
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Cancels every card's move, calls a(1,1,1) on each selected card as it deselects it, then
	 * cancels the layout animation and releases any waiting arrangeAndWait; cards stay wherever
	 * the animation had got to.
	 */
	public final synchronized void stopAnimation() {
		for (ToggleSprite card:this) {
			card.cancelMove();
		}

		for (Draggable card:this) {
			if (card.selected) {
				card.selected = false;
				card.a(1,1,1);
			}
		}

		if (animTask != null) {
			animTask.cancel();
			animTask = null;
			// raise is released only when animTask is set; every method that sets raise also sets
			// animTask in the same locked block, so a waiter is never left blocked here.
			if (raise != null) {
				raise.handleMessage(null);
				raise = null;
			}
		}	
	}
	
	@Override
	public final void onChanged() {
		stopAnimation();
		SoundBank.dealSound.f();
		if (size() == 0)
			return;
		
		updateIndices();
		for (int i = 0; i < size(); i++) {
			get(i).setSelected(false);
		}
		synchronized (this) {
			stopAnimation();
			// Cleared so that no caller is waiting on this animation.
			raise = null;
			animTask = new CardLayoutTask(this);
			GameTextures.timer.scheduleAtFixedRate(animTask, 20, 20);	
		}
	}

	public final void shiftOthers(Draggable reference) {
		if (!autoArrange)
			return;
		
		// 9999 marks the card as dragged; it is set once per drag, and dropCard reorders only when
		// it finds this value.
		if(reference.N() != 9999){
			reference.m(9999);
			GameTextures.engine.a(new CardMoveRefresh(this));
		}
		// pos is the slot under the dragged card; cards before it keep their cells and the rest
		// move one cell on, leaving cell pos empty. With 4 cards and card 0 dragged to slot 2, the
		// others go to cells 0, 1 and 3.
		int pos = indexAt(reference.O(), reference.P());
		int index = 0;
		for (int templ = 0; templ < size(); templ++) {
			if (get(templ)==reference)
				continue;
			if(index < pos)
				get(templ).moveTo(cellX(index), cellY(index));
			else
				get(templ).moveTo(cellX(index+1), cellY(index+1));
			index++;
		}
	}
	
	public final void dropCard(Draggable reference) {
		// Cleared for the duration of the drop and set again on both branches.
		Draggable.enabled = false;
		int indx = indexOf((int)reference.rank, (int)reference.suit);
		// A card no longer found in the layout just re-animates everything to its cells.
		if(indx == -1){
			onChanged();
			Draggable.enabled = true;
		}
		else {
			if(reference.N() == 9999){
				// Cards are detached and reattached around the list change; indexAt is evaluated
				// before remove, so the slot is computed with the full count and is at most size -
				// 1, a valid index after the removal.
				detachAll();
				add(indexAt(reference.O(), reference.P()), remove(indx));
				attachAll();
				onChanged();
			}
			Draggable.enabled = true;
		}
	}
	
	/**
	 * Returns floor((x - xStart)/spacingX) + 1, clamped to the last slot; a point whose y is more
	 * than spawnWidth from yStart, or left of xStart - spacingX, also gets the last slot. With
	 * xStart 310 and spacing 30, x 345 gives (345 - 310 + 30)/30 = 2.16, so slot 2.
	 */
	private int indexAt(float x, float y) {
		int pos=-1;
		final float xStart = spawnX - (spacingX*(size()-1) + spawnWidth)/2;
		final float yStart = spawnY - (spacingY*(size()-1) + spawnHeight)/2;
		x = x - xStart + spacingX;
		if(Math.abs(y-yStart) > spawnWidth || x < 0)
			pos = size() - 1;
		else{
			pos = (int) (x/spacingX);
			if(pos >= size())
				pos = size() - 1;
		}
		return pos;
	}
}
