/*
 * For each board tile whose M() is false, hands it to the scene's b, and also to the scene's a
 * when the board's attached flag is set.
 */
package app.game.table;

import org.anddev.andengine.d.c_2;

final class AttachTilesAction implements Runnable
{
	final TileBoard owner;
	
	AttachTilesAction(TileBoard _b)
	{
		owner = _b;
	}
	
	@Override
	public final void run()
	{
		for( Tile tl : owner )
		{
			if (! tl.M())
			{
				owner.scene.b((c_2) tl);
				if( owner.attached )
				{
					owner.scene.a((org.anddev.andengine.d.c.e) tl);
				}
			}
		}
	}	
}
