package app.ui.adapter;

import org.network.client.message.GameMessage;
import org.network.client.message.MessageSender;
import org.network.client.request.GameRequest;
import org.network.client.request.GameRequestImpl;
import org.network.client.session.GameClient;
import org.protocol.base.data.MessageType;

/**
 * Sends a message of type 41 whose only payload is the mission type byte.
 */
final class BonusSendTask implements Runnable {
	final DailyTaskClickListener clickListener;
	private final byte taskId;

	BonusSendTask(DailyTaskClickListener clickListener, byte taskId) {
		this.clickListener = clickListener;
		this.taskId = taskId;
	}

	public void run() {
		// The request is built at run time, so each click sends a fresh message.
		GameRequest<MessageType> request = new GameRequestImpl();
		request.putByte(taskId);
		GameMessage mess = MessageSender.createMessage(request, 41);
		GameClient.getInstance().send(mess);
	}
}
