/*
 * Scheduled check that resends through GameClient and reschedules itself while retries remain, or
 * polls every second while offline. Once GameConfig.resendTime resends or 10 offline polls have
 * happened, it dismisses the owner's dialog. The one instance reschedules itself, so its counters
 * span the whole wait.
 */
package archer.client.utils;

import archer.common.ExecutorHolder;

import org.network.core.client.GameClient;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

final class TimeoutChecker implements Runnable
{
    private TimedDialog owner;
    private int retryCount = 0;
    private int failCount = 0;

    public TimeoutChecker(TimedDialog owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        // The future of this firing is captured before the reschedule below replaces
        // owner.timeoutTask, so the cancel check tests the right future.
        Future<?> current = owner.timeoutTask;
        // For example, with resendTime 3 the first three online firings resend, and the fourth
        // dismisses. Offline polls are counted separately, up to 10.
        if (this.retryCount < GameConfig.resendTime && this.failCount < 10)
        {
            if (owner.hasNetwork())
            {
                ++this.retryCount;
                GameClient.getInstance().resend();
                owner.timeoutTask = ExecutorHolder.getExecutor().schedule(this, GameConfig.timeout, TimeUnit.MILLISECONDS);
            }
            else
            {
                // no connection: check again in a second
                ++this.failCount;
                owner.timeoutTask = ExecutorHolder.getExecutor().schedule(this, 1000L, TimeUnit.MILLISECONDS);
            }
            if (current != null && current.isCancelled())
            {
                // dismissed while this pass was running: drop the follow-up check
                owner.timeoutTask.cancel(false);
            }
        }
        else
        {
            owner.dismiss();
            this.owner.dialog.dismissSafely();
        }
    }
}
