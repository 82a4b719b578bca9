package talmelin.gamehd;

import java.util.Date;

import org.network.core.client.GameClient;
import org.network.core.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.request.GameRequest;
import org.network.core.request.GameRequestImpl;
import org.protocol.codec.data.PacketData;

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
		
		GameRequest<PacketData> request = new GameRequestImpl();
		// The date is sent as one long of epoch milliseconds, so the time of day inside the Date
		// travels with it.
		request.putLong(date.getTime());
		
		GameMessage message = MessageSender.createMessage(request, 75);
		GameClient.getInstance().send(message);
	}
}
