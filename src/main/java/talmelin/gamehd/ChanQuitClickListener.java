/*
 * Answers a click on a table sprite by calling PacketFactory.requestEmptyAlt; nothing from the
 * sprite or the activity is passed along.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.utils.PacketFactory;

final class ChanQuitClickListener implements ActionListener {
	final ChanTableActivity activity;

	ChanQuitClickListener(ChanTableActivity chanTableActivity) {
		activity = chanTableActivity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		PacketFactory.requestEmptyAlt();
	}
}
