/*
 * On a click on the XiDzach table, sends the request built by PacketFactory.requestEmptyAlt, with
 * no confirmation and no change to the selection.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.utils.PacketFactory;

final class ClickDismissListener implements ActionListener {

	final XiDzachTableActivity activity;

	ClickDismissListener(XiDzachTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		PacketFactory.requestEmptyAlt();
	}
}
