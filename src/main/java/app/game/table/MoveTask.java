/*
 * Timer task that eases a tile from where it stood at construction to (x, y) and rotation 0,
 * closing 2% of the gap per run, then calls the tile's cancelSlide, which cancels this task.
 */
package app.game.table;

import java.util.TimerTask;

public final class MoveTask extends TimerTask
{
	final Tile tile;
	float targetX,targetY,targetRotation;
	private float startScale = 1.0f;
	private float scale = startScale;
	float deltaX,deltaY,deltaRotation;
	
	public MoveTask(Tile t, float x, float y)
	{
		tile = t;
		targetX = x;
		targetY = y;
		targetRotation = 0.0f;
		deltaX = x - t.O();
		deltaY = y - t.P();
		deltaRotation = targetRotation - t.Q();
	}
		
	@Override
	public final void run()
	{
		// Example: a tile at x 100 heading to 200 has deltaX 100; the first run sets scale 0.98
		// and x = 200 - 98 = 102, and about 50 runs reach 200.
		scale -= 0.02f;
		if (scale < 0) { scale = 0; }
		tile.a_(
			targetX - deltaX*scale/startScale,
			targetY - deltaY*scale/startScale
		);
		
		tile.b(
			targetRotation - deltaRotation*scale/startScale
		);
		
		if (scale <= 0)
		{
			tile.cancelSlide();
		}
	}	
}
