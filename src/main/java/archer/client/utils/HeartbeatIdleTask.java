package archer.client.utils;

import archer.common.ExecutorHolder;

import org.gamenet.client.connection.GameClient;
import org.gamenet.client.message.GameMessage;
import org.gamenet.client.message.MessageSender;

import java.util.concurrent.TimeUnit;

final class HeartbeatIdleTask implements Runnable {
	final Heartbeat heartbeat;

	HeartbeatIdleTask(final Heartbeat hb) {
		heartbeat = hb;
	}

	@Override
	public final void run() {
		final GameMessage ping = MessageSender.build(null, -88);
		GameClient.getInstance().send(ping);
		heartbeat.cancelCheck();
		heartbeat.checkFuture = ExecutorHolder.getExecutor().schedule(heartbeat.checkTask,
				GameConfig.timeout, TimeUnit.MILLISECONDS);
	}
}
