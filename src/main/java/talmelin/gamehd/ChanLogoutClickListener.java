/*
 * Answers a click on a table sprite by calling PacketFactory.requestEmptyCode117; nothing from the
 * sprite or the activity is passed along.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.utils.PacketFactory;

final class ChanLogoutClickListener implements ActionListener {
	final ChanTableActivity activity;

	ChanLogoutClickListener(ChanTableActivity chanTableActivity) {
		activity = chanTableActivity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		PacketFactory.requestEmptyCode117();
	}
}
