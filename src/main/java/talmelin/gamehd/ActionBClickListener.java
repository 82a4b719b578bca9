package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.table4.GameTable;

final class ActionBClickListener implements ActionListener {

	final XitoTableActivity activity;

	ActionBClickListener(XitoTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		// game must be the Xito GameTable; the selection is cleared before allIn is called.
		this.activity.game.cardHolder.clearSelection();
		((GameTable) this.activity.game).allIn();
	}
}
