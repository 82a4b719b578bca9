package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.game.xito.XitoTable;

final class ActionBClickListener implements ActionListener {

	final XitoTableActivity activity;

	ActionBClickListener(XitoTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		// game must be a XitoTable; the selection is cleared before follow is called.
		this.activity.game.cardHolder.clearSelection();
		((XitoTable) this.activity.game).follow();
	}
}
