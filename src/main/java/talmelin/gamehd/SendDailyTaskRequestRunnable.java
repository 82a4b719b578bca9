package talmelin.gamehd;

import org.gamenet.core.client.GameClient;
import org.gamenet.core.message.GameMessage;
import org.gamenet.core.message.MessageSender;
import org.gamenet.core.request.GameRequestImpl;

final class SendDailyTaskRequestRunnable implements Runnable {
	final DailyTaskActivity activity;
	SendDailyTaskRequestRunnable(DailyTaskActivity dailyTaskActivity) {
		this.activity = dailyTaskActivity;
	}

	@Override
	public final void run() {
		// Message 40 is sent with a new request that has nothing written to it.
		GameMessage msg = MessageSender.build(new GameRequestImpl(), 40);
		GameClient.getInstance().send(msg);
	}
}
