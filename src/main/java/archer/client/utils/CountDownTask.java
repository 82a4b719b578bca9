/*
 * Runs a wrapped task and counts a latch down in a finally block, so ClientUtils.runAndWait stops
 * waiting even when the task throws.
 */
package archer.client.utils;

import java.util.concurrent.CountDownLatch;

final class CountDownTask implements Runnable
{
    private final CountDownLatch latch;
    private final Runnable task;

    CountDownTask(final CountDownLatch latch, final Runnable task)
    {
        this.latch = latch;
        this.task = task;
    }

    public final void run()
    {
        try
        {
            this.task.run();
        } finally
        {
            this.latch.countDown();
        }
    }
}
