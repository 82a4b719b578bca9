/*
 * On a click, wraps a freshly created GameRequestImpl, with nothing set on it, in a message with
 * code 37 and sends it through the shared GameClient instance.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.game.net.data.GameRequestImpl;

final class SendRequest37Listener implements ActionListener {

	final XiDzachTableActivity activity;

	SendRequest37Listener(XiDzachTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		final GameRequestImpl question = new GameRequestImpl();
		// Nothing from the clicked sprite or the activity goes into the request.
		final GameMessage message = MessageSender.build(question, 37);
		GameClient.getInstance().send(message);
	}
}
