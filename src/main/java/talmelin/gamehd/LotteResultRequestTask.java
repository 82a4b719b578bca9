/*
 * Sends the server a message with code -61 and no request body, built by MessageSender from a null
 * request.
 */
package talmelin.gamehd;

import org.network.core.client.GameClient;
import org.network.core.message.MessageSender;

final class LotteResultRequestTask implements Runnable {
	final LotteResultActivity activity;

	LotteResultRequestTask(LotteResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		GameClient.getInstance().send(MessageSender.build(null, -61));
	}
}
