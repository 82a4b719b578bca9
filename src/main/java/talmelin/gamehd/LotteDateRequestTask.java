/*
 * Sends the server a request with message code 75 whose only field is the stored date as a long
 * millisecond count.
 */
package talmelin.gamehd;

import java.util.Date;

import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.protocol.core.data.MessageType;

final class LotteDateRequestTask implements Runnable {
	final LotteResultActivity activity;
	private final Date date;

	LotteDateRequestTask(LotteResultActivity activity, Date date) {
		this.activity = activity;
		this.date = date;
	}

	@Override
	public final void run() {
		Date date = this.date;
		
		GameRequest<MessageType> request = new GameRequestImpl();
		// getTime gives milliseconds since the Unix epoch in UTC, so the request carries an
		// instant, not a local calendar day; a null date throws here before anything is sent.
		request.write(date.getTime());
		
		GameMessage message = MessageSender.build(request, 75);
		GameClient.getInstance().send(message);
	}
}
