/*
 * Runnable that passes every board tile whose M() is true to the scene's b and then c, using the
 * opposite test from AttachTilesAction.
 */
package app.game.table;

final class DetachFinishedAction implements Runnable
{
	final TileBoard owner;

	DetachFinishedAction( TileBoard _b )
	{
		this.owner = _b;
	}

	@Override
	public final void run()
	{
		for( int i = 0; i < owner.size(); i++ )
		{
			if( owner.get( i ).M() )
			{
				owner.scene.b( (org.anddev.andengine.d.c.e) owner.get( i ) );
				owner.scene.c( owner.get( i ) );
			}
		}
	}
}
