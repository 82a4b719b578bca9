/*
 * Called by Draggable with each touch event it handles; the result is ignored.
 */
package app.game.table;

public interface OnTouchListener {

	boolean onTouch(Draggable sprite, org.anddev.andengine.e.a.a_2 event);
	
}
