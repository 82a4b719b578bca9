/*
 * Runs timeout milliseconds after each ping. While the view reports an active connection, it calls
 * reconnect, counts the attempt and rechecks after another timeout; once reconnectTime attempts
 * are reached, it calls showLoading and schedules nothing more. While the connection is inactive,
 * it rechecks every second without counting.
 */
package archer.client.utils;

import archer.common.ExecutorHolder;

import org.network.core.client.GameClient;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

final class HeartbeatCheckTask implements Runnable {
	final Heartbeat heartbeat;

	HeartbeatCheckTask(final Heartbeat hb) {
		heartbeat = hb;
	}

	@Override
	public final void run() {
		// The future of this pass, read before a stop can clear the field.
		final Future<?> current = heartbeat.checkFuture;
		if (!heartbeat.connection.isActive()) {
			reschedule(current, 1, TimeUnit.SECONDS);
			return;
		}
		if (heartbeat.retryCount >= GameConfig.reconnectTime) {
			heartbeat.connection.showLoading();
			return;
		}
		GameClient.getInstance().reconnect();
		heartbeat.retryCount++;
		reschedule(current, GameConfig.timeout, TimeUnit.MILLISECONDS);
	}

	/**
	 * Checking cancellation both before and after scheduling catches a stop that lands between the
	 * two.
	 */
	private void reschedule(final Future<?> current, final long delay, final TimeUnit unit) {
		if (current != null && current.isCancelled()) {
			return;
		}
		final Future<?> next = heartbeat.checkFuture = ExecutorHolder.getExecutor().schedule(
				heartbeat.checkTask, delay, unit);
		if (current != null && current.isCancelled()) {
			next.cancel(false);
		}
	}
}
