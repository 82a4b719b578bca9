/*
 * Keeps a copy-on-write list of Draggable arrows, each found by its pair of rank and suit values,
 * and mirrors that list into a scene. Each arrow added goes through configure, which copies the
 * group's current size, flags, listeners, knock offsets and speed onto it. For that reason each
 * group-wide setter also loops over the arrows already held. Scene work that detaches or prunes
 * arrows is wrapped in task objects run through ClientUtils.runAndWait or the engine, and the
 * group registers itself as each arrow's select listener.
 */
package app.game.table;

import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.d.c_2;
import archer.client.utils.ClientUtils;

@SuppressWarnings("unused")
public class ArrowGroup extends CopyOnWriteArrayList<Draggable> implements OnSelectListener {

	public OnTouchListener touchListener;
	public float spawnX, spawnY, offsetX, offsetY;
	public org.anddev.andengine.d.c.b scene = null;
	public int index = 0, spawnWidth = 75, spawnHeight = 105;
	public float speed = 0;
	public boolean locked = false, showAll = false, labelsVisible = false, draggable = false, toggleable = false, lockSelection = false;

	public void addArrow(byte leftState, byte rightState){
		// The spawn point is the arrow's centre: with spawnX 200 and the default width 75,
		// spawnWidth/2 is integer division giving 37, so x is 163.
		Draggable arrow = new Draggable(leftState,rightState,spawnX-spawnWidth/2,spawnY-spawnHeight/2);
		configure(arrow); this.add(arrow); 
	}
	
	public final void addItem(Draggable arrow) {
		configure(arrow); add(arrow);
	}
	
	public final void addAndRefresh(Draggable arrow) {
		configure(arrow); add(arrow); onChanged();
	}
	
	public final boolean removeAt(byte leftState, byte rightState) {
		Draggable arrow = findAt(leftState, rightState);
		if (arrow == null) return false;
		// The scene calls run and finish through runAndWait before the arrow leaves the list. When
		// no arrow matches, the scene is never touched and false is returned.
		ClientUtils.runAndWait(scene, new RemoveArrowTask(this, arrow));
		this.remove(arrow);
		return true; 
	}
	
	public final void removeAndRefresh(Draggable arrow) {
		this.remove(arrow); onChanged();
	}
	
	public void setScene(org.anddev.andengine.d.c.b s) {
		scene = s;
		// Posts a RedrawTask through GameTextures.engine so that every arrow whose M() is false is
		// handed to the new scene.
		GameTextures.engine.a(new RedrawTask(this));
	}
	
	public final void detachAll() {
		// Needs scene to be set; with a null scene and a non-empty list this throws
		// NullPointerException.
		for (Draggable arrow : this) {
			scene.b((org.anddev.andengine.d.c.e) arrow);
		}
	}
	
	public final void attachAll() {
		for (int i=0; i<size(); i++) {
			scene.a((org.anddev.andengine.d.c.e) get(i));
		}
	}
	
	public final void reattachAll() {
		detachAll();
		attachAll();
	}
	
	/**
	 * Blocks until PruneTask has run against the scene.
	 */
	public final void scheduleRemoveDead() {
		ClientUtils.runAndWait(scene, new PruneTask(this));
	}

	// only one arrow may stay selected unless selection is locked
	@Override public final boolean onSelect(Draggable sprite, boolean selected) {
		// Each sibling's setSelected(false) calls back here with selected false, so those nested
		// calls fall straight through. The result is always true.
		if (lockSelection == false && selected) {
			for (Draggable s : this) {
				if (s != sprite) s.setSelected(false);
			}
		}
		return true;
	}
	
	public final void configure(Draggable arrow) {
		arrow.f(spawnWidth, spawnHeight);
		arrow.draggable = draggable;
		arrow.canRemove = labelsVisible;
		arrow.toggleable = toggleable;
		arrow.setTouchListener(touchListener);
		arrow.setSelectListener(this);
		arrow.knockX = offsetX;
		arrow.knockY = offsetY;
		arrow.b(speed);
		// Scene work happens only when a scene exists and M() is false: scene.b always, and
		// scene.a only when showAll is set, the same pair of calls RedrawTask makes.
		if (scene != null && arrow.M() == false) {
			scene.b((c_2) arrow);
			if (showAll) scene.a((org.anddev.andengine.d.c.e) arrow);
		}
	}
	
	/**
	 * Linear scan that returns the first arrow matching both values, so with duplicate pairs the
	 * later ones are never found. Returns null when nothing matches.
	 */
	public final Draggable findAt(int leftState, int rightState) {
		for (Draggable arrow : this) {
			if (arrow.rank == leftState && arrow.suit == rightState) {
				return arrow;
			}
		}
		return null;
	}
	
	/**
	 * Uses the same match as findAt but gives the position instead, or -1 when nothing matches.
	 */
	public final int indexOf(int cardA, int cardB) {
		for (int i=0; i<size(); i++) {
			if (get(i).rank != cardA) continue;
			if (get(i).suit != cardB) continue;
			return i;
		}
		return -1;
	}
	
	/**
	 * The flag is stored even with no scene, and false reports that nothing was re-attached. With
	 * a scene, every arrow is detached and attached again only when val is true.
	 */
	public final boolean setShowAll(boolean val) {
		showAll = val;
		if (scene == null) return false;
		detachAll();
		if (val) attachAll();
		return true;
	}
	
	public final void setDraggable(boolean val) {
		this.draggable = val;
		for (Draggable arrow : this) {
			arrow.draggable = val;
		}
	}

	public final void enableLabels() {
		labelsVisible = true;
		for (Draggable arrow : this) {
			arrow.canRemove = true;
		}
	}
	
	public final void setToggleable(boolean val) {
		this.toggleable = val;
		for (Draggable arrow : this) {
			arrow.toggleable = val;
		}
	}
	
	public final void setTextureIndex(int index) {
		for (Draggable arrow : this) {
			arrow.setState(index);
		}
	}
	
	public final void setTouchListener(OnTouchListener l) {
		this.touchListener = l;
		for (Draggable arrow : this) {
			arrow.setTouchListener(l);
		}
	}
	
	public final void resetPosition() {
		// Changing knock offsets while an arrow is selected changes how far its later
		// setSelected(false) moves it back, because deselection subtracts the current values.
		offsetX = 0; offsetY = -10;
		for (Draggable arrow : this) {
			arrow.knockX = 0; arrow.knockY = -10;
		}
	}
	
	public final void deselectAll() {
		for (Draggable arrow : this) {
			arrow.setSelected(false);
		}
	}

	public final Draggable getSelected() {
		for (Draggable arrow : this) {
			if (arrow.selected) return arrow;
		}
		return null;
	}
	
	/**
	 * Called by addAndRefresh and removeAndRefresh only; it is empty here, so a subclass overrides
	 * it to react.
	 */
	public void onChanged() { }
	
}
