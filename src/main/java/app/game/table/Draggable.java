/*
 * A ToggleSprite that handles its own touches. A press records where it began. Movement beyond a
 * 20 px box passes new coordinates to a_ when draggable is set. A release with no drag calls
 * toggle when canRemove is set and flips selection when toggleable is set. Selection adds
 * knockX/knockY to O()/P() and reports to an OnSelectListener, and each handled event is also
 * passed to an OnTouchListener.
 */
package app.game.table;

import java.util.ArrayList;
import java.util.List;

import android.view.MotionEvent;
import org.anddev.andengine.d.e.b;

@SuppressWarnings("unused")
public final class Draggable extends ToggleSprite {

	/**
	 * Both flags are static and shared by every instance: enabled false makes all of them ignore
	 * touches, and a press on any instance sets dragging.
	 */
	public static boolean dragging = false, enabled = true;
	private boolean moved;
	private float startX, startY, pressX, pressY;
	public float knockX, knockY;
	public boolean selected = false, canRemove = false, draggable = false, toggleable = false;

	/**
	 * sprites and ids stay index-aligned: addSprite appends to both, and removeSprite removes the
	 * same index from both.
	 */
	public List<b> sprites = new ArrayList<b>();
	public List<Integer> ids = new ArrayList<Integer>();
	
	private OnTouchListener touchListener = null;
	private OnSelectListener selectListener = null;
	
	public Draggable(byte leftState, byte rightState, float x, float y) {
		super(leftState, rightState, x, y);
		this.moved = false;
	}
	
	public final void addSprite(int id, b sprite, int offsetX, int offsetY) {
		sprites.add(sprite); ids.add(id); b(sprite);
		sprite.a_(offsetX, offsetY);
	}
	
	public final void removeSprite(org.anddev.andengine.d.c.b scene, int id) {
		// Scans from the end, so the most recently added sprite with this id is taken, and only
		// one is removed per call. The lists shrink at once, while owner.c runs later through
		// scene.a.
		for (int i = ids.size()-1; i >= 0; i--) {
			int curId = ids.get(i);
			if (curId != id) continue;
			b sprite = sprites.get(i);
			scene.a(new RemoveItemTask(this, sprite));
			ids.remove(i);
			sprites.remove(i); 
			break;
		}
	}
	
	public final void setSelected(boolean val) {
		// The early return keeps the offset from being applied twice and skips the listener when
		// nothing changes.
		if (selected == val) return;
		if (val == true) {
			a(0.5f, 1f, 1f);
			// With knockY -10 and P() 200, selecting passes 190 to a_, and deselecting passes 200
			// back, provided knockY has not changed in between.
			a_(O()+knockX, P()+knockY);
		} else {
			a(1f, 1f, 1f);
			a_(O()-knockX, P()-knockY);
		}
		selected = val;
		if (selectListener != null) selectListener.onSelect(this, val);
	}

	/** Right edge in scene units: x plus width. */
	public final float getRight() {
		return O() + h();
	}
	
	/** Bottom edge in scene units: y plus height. */
	public final float getBottom() {
		return P() + i();
	}
	
	public final void setTouchListener(OnTouchListener l) {
		this.touchListener = l;
	}
	
	public final void setSelectListener(OnSelectListener l) {
		this.selectListener = l;
	}

	@Override
	public final boolean a(org.anddev.andengine.e.a.a_2 event, float x, float y) {
		// Returns false before recording anything, so the event is not consumed.
		if (!enabled) return false;
		
		switch (event.e()) {
			case MotionEvent.ACTION_DOWN:
				pressX = x;
				pressY = y;
				startX = event.b();
				startY = event.c();
				// MOVE and UP on any instance return false unless this shared flag is set.
				dragging = true;
				break;
			case MotionEvent.ACTION_MOVE:
				if (dragging == false) return false;
				// ignore small movements until the finger leaves a 20px box
				if (Math.abs(startX-(event.b())) < 20 && Math.abs(startY-(event.c())) < 20) return true;
				if (draggable) {
					// Passes the event's b()/c() values minus the local press point pressX/pressY
					// recorded on DOWN.
					a_(event.b()-pressX, event.c()-pressY);
					moved = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (dragging == false) return false;
				dragging = false;
				// A release after a drag only clears moved, skipping toggle and selection.
				if (moved) {
					moved = false;
					break;
				}
				
				if (canRemove) toggle();
				if (toggleable) setSelected(!selected);
				break;
		}
		
		// Reached after DOWN, after a MOVE beyond the box, and after UP. The disabled,
		// not-dragging and small-move returns skip it.
		if (touchListener != null) {
			touchListener.onTouch(this, event);
		}
		
		return true;
	}

}
