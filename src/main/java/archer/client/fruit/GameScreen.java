/*
 * Scene that holds the fruit ring game and its bet table. The constructor attaches both, sends the
 * table's events to the game, and wires the quit button to the activity's back action.
 */
package archer.client.fruit;

import talmelin.gamehd.XengClientActivity;

public final class GameScreen extends org.anddev.andengine.d.c.b {
	FruitRingGame game;
	FruitBetScreen table;
	XengClientActivity activity;
	public GameScreen(XengClientActivity activity) {
		this.activity = activity;
		this.game = new FruitRingGame();
		this.game.attachTo(this);
		this.game.scrollRing();
		this.table = new FruitBetScreen();
		this.table.attachTo(this);
		this.table.resetScroll();
		this.table.setListener(game);
		this.table.quitButton.setListener(new BackClickListener(this));
	}
	/**
	 * For example, currentIndex 5 and target 3 give 19 + 96 + 3 = 118, the step count passed to
	 * stopAt.
	 */
	public final void placeSprite(int target, int age) {
		// finish the current lap, run four more and stop on the target
		game.stopAt(24 - game.currentIndex + 96 + target, age);
	}
	public final void release() {
		if (game!=null)
		{
			game.cancelTasks();
		}
	}
}
