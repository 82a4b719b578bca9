package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import org.game.net.client.GameClient;
import org.game.net.message.GameMessage;
import org.game.net.message.MessageSender;
import org.game.net.request.GameRequestImpl;

final class SendRequest37Listener implements ActionListener {

	final XiDzachTableActivity activity;

	SendRequest37Listener(XiDzachTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		// An empty request is sent with code 37 through the shared GameClient. Each click builds
		// and sends a new message.
		final GameRequestImpl question = new GameRequestImpl();
		final GameMessage message = MessageSender.create(question, 37);
		GameClient.getInstance().send(message);
	}
}
