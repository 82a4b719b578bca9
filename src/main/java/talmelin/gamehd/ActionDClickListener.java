/*
 * Handles a click on a Xam table action sprite: it clears the card holder's selection first and
 * then asks the game, cast to GameTable, to submit the selected cards.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.game.table.GameTable;

final class ActionDClickListener implements ActionListener {

	final XamTableActivity activity;

	ActionDClickListener(XamTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		// activity.game must be a GameTable, or the cast below throws.
		this.activity.game.cardHolder.clearSelection();
		((GameTable) this.activity.game).submitSelectedCards();
	}
}
