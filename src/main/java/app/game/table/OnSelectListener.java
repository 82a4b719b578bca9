/*
 * Called by Draggable.setSelected after each real change; Draggable ignores the result.
 */
package app.game.table;

public interface OnSelectListener {

	boolean onSelect(Draggable sprite, boolean selected);
	
}
