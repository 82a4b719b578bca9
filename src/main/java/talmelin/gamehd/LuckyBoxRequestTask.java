/*
 * Sends the lucky box choice to the server as a request with code -26 that holds the activity's
 * selected box byte followed by the device id string.
 */
package talmelin.gamehd;

import archer.client.utils.ClientUtils;

import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.protocol.core.data.MessageType;

final class LuckyBoxRequestTask implements Runnable {
	final LuckyBoxActivity activity;

	LuckyBoxRequestTask(LuckyBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run () {
		
		byte selectedBox = activity.selectedBox;
		String deviceId = ClientUtils.getDeviceId(activity);

		GameRequest<MessageType> request = new GameRequestImpl();
		// The write order, box first and then device id, fixes the payload layout; swapping the
		// two calls changes the message.
		request.write(selectedBox);
		request.write(deviceId);
		
		GameMessage message = MessageSender.build(request, -26);
		GameClient.getInstance().send(message);
	}
}
