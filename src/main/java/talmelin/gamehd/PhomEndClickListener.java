/*
 * Plays the selected card through the game cast to GamePlayController; unlike the other Phom
 * button listeners, it does not clear the selection before acting.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.game2.GamePlayController;

final class PhomEndClickListener implements ActionListener {
	final PhomTableActivity activity;

	PhomEndClickListener(PhomTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		((GamePlayController)this.activity.game).playSelectedCard();
	}
}
