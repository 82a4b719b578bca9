package archer.client.utils;

import archer.common.ExecutorHolder;

import org.network.core.client.GameClient;

import java.util.concurrent.TimeUnit;

final class HeartbeatCheckTask implements Runnable {
	final Heartbeat heartbeat;

	HeartbeatCheckTask(final Heartbeat hb) {
		heartbeat = hb;
	}

	@Override
	public final void run() {
		if (!heartbeat.connection.isActive()) {
			heartbeat.checkFuture = ExecutorHolder.getExecutor().schedule(
					heartbeat.checkTask, 1, TimeUnit.SECONDS);
			return;
		}
		if (heartbeat.retryCount >= GameConfig.reconnectTime) {
			heartbeat.connection.showLoading();
			return;
		}
		GameClient.getInstance().reconnect();
		heartbeat.retryCount++;
		heartbeat.checkFuture = ExecutorHolder.getExecutor().schedule(
				heartbeat.checkTask, GameConfig.timeout, TimeUnit.MILLISECONDS);
	}
}
