/*
 * Sends the claim request for one daily task: run puts only the task id byte into a new request,
 * builds a message from it and hands it to the shared GameClient.
 */
package app.ui.adapter;

import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.network.core.client.GameClient;
import org.protocol.core.data.MessageType;

final class BonusSendTask implements Runnable {
	final DailyTaskClickListener clickListener;
	private final byte taskId;

	BonusSendTask(DailyTaskClickListener clickListener, byte taskId) {
		this.clickListener = clickListener;
		this.taskId = taskId;
	}

	/**
	 * DailyTaskClickListener schedules this through ClientUtils.runOnGameActivity rather than
	 * calling it directly.
	 */
	public void run() {
		GameRequest<MessageType> request = new GameRequestImpl();
		request.write(taskId);
		GameMessage mess = MessageSender.build(request, 41);
		GameClient.getInstance().send(mess);
	}
}
