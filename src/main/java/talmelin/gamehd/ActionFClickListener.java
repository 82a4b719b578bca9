package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.game.table.GameTable;

final class ActionFClickListener implements ActionListener {

	final XamTableActivity activity;

	ActionFClickListener(XamTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		// Clears the selection, then calls restoreSelection. activity.game must be a GameTable, or
		// the cast throws.
		this.activity.game.cardHolder.clearSelection();
		((GameTable) this.activity.game).restoreSelection();
	}
}
