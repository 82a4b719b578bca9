/*
 * Clears the card holder's selection and sends the server a message with code 32 built from an
 * empty GameRequestImpl.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;

import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.game.net.data.GameRequestImpl;

final class PhomRequestClickListener implements ActionListener {
	final PhomTableActivity activity;

	PhomRequestClickListener(PhomTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		this.activity.game.cardHolder.clearSelection();
		// Unlike the messages built from a null request elsewhere, this one passes a fresh
		// GameRequestImpl with nothing written to it.
		GameMessage message = MessageSender.build(new GameRequestImpl(), 32);
		GameClient.getInstance().send(message);
	}
}
