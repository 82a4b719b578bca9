/*
 * Answers a sprite click by calling PacketFactory.requestByteCode81 with the byte 1; the
 * zero-option listener makes the same request with 0.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.utils.PacketFactory;

final class ChanOptionOneClickListener implements ActionListener {
	final ChanTableActivity activity;

	ChanOptionOneClickListener(ChanTableActivity chanTableActivity) {
		activity = chanTableActivity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		PacketFactory.requestByteCode81((byte) 1);
	}
}
