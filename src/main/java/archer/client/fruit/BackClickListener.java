/*
 * Click listener for the quit button that forwards each click to the activity's onBackPressed
 * through the owning GameScreen.
 */
package archer.client.fruit;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;

final class BackClickListener implements ActionListener {
	final GameScreen screen;
	BackClickListener(GameScreen screen) {
		this.screen = screen;
	}
	@Override
	public final void onClick(ClickableSprite target) {
		screen.activity.onBackPressed();
	}

}
