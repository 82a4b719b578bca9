/*
 * Clears the card holder's current selection, then sends the request built by
 * PacketFactory.requestEmptyAlt, which takes no data from the table.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.utils.PacketFactory;

final class PhomCardsClickListener implements ActionListener {
	final PhomTableActivity activity;

	PhomCardsClickListener(PhomTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		this.activity.game.cardHolder.clearSelection();
		PacketFactory.requestEmptyAlt();
	}
}
