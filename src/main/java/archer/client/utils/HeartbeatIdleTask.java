/*
 * Sends one ping with code -88 and no payload, then replaces any pending check with a fresh
 * HeartbeatCheckTask run timeout milliseconds later. It never reschedules itself, so each further
 * ping needs another Heartbeat.start.
 */
package archer.client.utils;

import archer.common.ExecutorHolder;

import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

final class HeartbeatIdleTask implements Runnable {
	final Heartbeat heartbeat;

	HeartbeatIdleTask(final Heartbeat hb) {
		heartbeat = hb;
	}

	@Override
	public final void run() {
		final Future<?> current = heartbeat.idleFuture;
		final GameMessage ping = MessageSender.build(null, -88);
		GameClient.getInstance().send(ping);
		heartbeat.cancelCheck();
		final Future<?> next = heartbeat.checkFuture = ExecutorHolder.getExecutor().schedule(heartbeat.checkTask,
				GameConfig.timeout, TimeUnit.MILLISECONDS);
		// stopped while this pass ran: the check it started is dropped
		if (current != null && current.isCancelled()) {
			next.cancel(false);
		}
	}
}
