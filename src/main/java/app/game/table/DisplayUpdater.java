package app.game.table;

// detaches the display's root sprite from the scene if it is attached
final class DisplayUpdater implements Runnable
{
	private final org.anddev.andengine.d.c.b scene;
	final ScoreDisplay owner;
	
	DisplayUpdater(ScoreDisplay _p, org.anddev.andengine.d.c.b s)
	{
		owner = _p;
		scene = s;
	}

	@Override
	public final void run()
	{
		// Root is read when this runs, not when it was created; a null root is skipped.
		if (owner.root != null && owner.root.M())
		{
			scene.c(owner.root);
		}
	}	
}
