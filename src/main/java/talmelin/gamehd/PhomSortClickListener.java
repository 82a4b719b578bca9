/*
 * Clears the card holder's selection, then calls autoPlay on the game as a GamePlayController; the
 * cast throws if the game is another type.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.game2.GamePlayController;

final class PhomSortClickListener implements ActionListener {
	final PhomTableActivity activity;

	PhomSortClickListener(PhomTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		this.activity.game.cardHolder.clearSelection();
		((GamePlayController)this.activity.game).autoPlay();
	}
}
