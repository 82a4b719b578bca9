/*
 * Sends message 40 with a freshly made, empty request body; nothing from the stored activity goes
 * into it.
 */
package talmelin.gamehd;

import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.game.net.data.GameRequestImpl;

final class SendDailyTaskRequestRunnable implements Runnable {
	final DailyTaskActivity activity;
	SendDailyTaskRequestRunnable(DailyTaskActivity dailyTaskActivity) {
		this.activity = dailyTaskActivity;
	}

	@Override
	public final void run() {
		GameMessage msg = MessageSender.build(new GameRequestImpl(), 40);
		GameClient.getInstance().send(msg);
	}
}
