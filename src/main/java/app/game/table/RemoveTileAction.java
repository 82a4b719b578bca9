/*
 * Runnable holding one tile and its board, which passes that tile to the board scene's b and then
 * c.
 */
package app.game.table;

final class RemoveTileAction implements Runnable
{
	private final Tile tile;
	final TileBoard owner;

	RemoveTileAction( TileBoard _b, Tile t )
	{
		owner = _b;
		tile = t;
	}

	@Override
	public final void run()
	{
		owner.scene.b( (org.anddev.andengine.d.c.e) tile );
		owner.scene.c( tile );
	}

}
