/*
 * Lazily builds one shared scheduled thread pool sized at twice the processor count;
 * synchronization stops concurrent first calls from creating two.
 */
package archer.common;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ExecutorHolder {
	private static ScheduledThreadPoolExecutor executor = null;

	public static synchronized ScheduledThreadPoolExecutor getExecutor() {
		if (executor == null) {
			executor = new ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors() * 2);
		}
		return executor;
	}
}
