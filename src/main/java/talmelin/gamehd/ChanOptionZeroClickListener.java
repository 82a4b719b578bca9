/*
 * Answers a sprite click by calling PacketFactory.requestByteCode81 with the byte 0; the
 * one-option listener makes the same request with 1.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.utils.PacketFactory;

final class ChanOptionZeroClickListener implements ActionListener {
	final ChanTableActivity activity;

	ChanOptionZeroClickListener(ChanTableActivity chanTableActivity) {
		activity = chanTableActivity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		PacketFactory.requestByteCode81((byte) 0);
	}
}
