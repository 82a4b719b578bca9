/*
 * Timer task that moves the display's root in a straight line to (x, y) over about 30 runs, taking
 * 0.02 off the 0.6 remaining each time. It then calls cancelSlide, which cancels the task and
 * hides the display.
 */
package app.game.table;

import java.util.TimerTask;

public final class SlideTask extends TimerTask
{
	float targetX,targetY,deltaX,deltaY;
	final ScoreDisplay owner;
	private float duration = 0.6f;
	private float remaining = duration;

	public SlideTask(ScoreDisplay _p, float x, float y)
	{
		owner = _p;
		targetX = x;
		targetY = y;
		deltaX = x - owner.root.O();
		deltaY = y - owner.root.P();
	}
	
	@Override
	public final void run()
	{
		remaining -= 0.02f;
		if (remaining < 0) { remaining = 0; }
		
		owner.root.a_(
			targetX - deltaX*remaining/duration,
			targetY - deltaY*remaining/duration
		);
	
		if (remaining <= 0)
		{
			owner.cancelSlide();
		}
	}
}
