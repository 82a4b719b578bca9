package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.table4.GameTable;

final class ExitTableClickListener implements ActionListener {
	final XitoTableActivity activity;

	ExitTableClickListener(XitoTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		this.activity.game.cardHolder.clearSelection();
		// Calls (request 118) at once after clearing the selection; unlike forfeit, no confirmation is asked.
		GameTable.sendLeaveRequest();
	}
}
