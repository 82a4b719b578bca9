/*
 * Clears the card selection of the Xam activity's game, then sends GameTable.sendOption with
 * false, with no confirmation step before the option goes out.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.game.table.GameTable;

final class ActionAClickListener implements ActionListener {

	final XamTableActivity activity;

	ActionAClickListener(XamTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		this.activity.game.cardHolder.clearSelection();
		GameTable.sendOption(false);
	}
}
