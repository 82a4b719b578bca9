/*
 * Callback that a Tile calls after its selection changes; TileBoard implements it and returns
 * true.
 */
package app.game.table;

public interface TileSelectionListener
{
	public boolean onTileSelected(Tile t, boolean isSelect);
}
