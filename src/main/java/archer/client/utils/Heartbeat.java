/*
 * Schedules one ping after pingInterval milliseconds, and that ping pass starts a repeating
 * reconnect check. Both futures and the retry counter are package fields shared with
 * HeartbeatIdleTask and HeartbeatCheckTask. start resets the counter and cancels pending work
 * before rescheduling, and stop cancels both futures without interrupting a pass already running.
 */
package archer.client.utils;

import app.game.callback.BaseView;

import archer.common.ExecutorHolder;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class Heartbeat {
	ScheduledFuture idleFuture = null;
	ScheduledFuture checkFuture = null;
	int retryCount = 0;
	final Runnable checkTask = new HeartbeatCheckTask(this);
	private Runnable idleTask = new HeartbeatIdleTask(this);
	BaseView connection;

	public Heartbeat(BaseView connection) {
		this.connection = connection;
	}

	final void cancelCheck() {
		if (checkFuture != null) {
			checkFuture.cancel(false);
		}
		checkFuture = null;
	}

	public final void start() {
		retryCount = 0;
		stop();
		idleFuture = ExecutorHolder.getExecutor().schedule(idleTask,
				GameConfig.pingInterval, TimeUnit.MILLISECONDS);
	}

	public final void stop() {
		if (idleFuture != null) {
			idleFuture.cancel(false);
		}
		idleFuture = null;
		cancelCheck();
	}
}
