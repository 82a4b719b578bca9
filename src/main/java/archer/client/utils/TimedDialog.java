/*
 * Shows a progress dialog while a request is outstanding and pairs it with a TimeoutChecker
 * scheduled on the shared executor. showWithTimeout stores the action, shows the dialog, schedules
 * the first check and then runs the action. dismiss cancels whatever check is pending and closes
 * the dialog. TimeoutChecker reads and replaces the package-private timeoutTask and dialog fields.
 */
package archer.client.utils;

import app.dialog.ProgressWaitDialog;

import archer.common.ExecutorHolder;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimedDialog
{
    ProgressWaitDialog dialog;
    ScheduledFuture<?> timeoutTask;
    private Runnable pendingAction;

    public TimedDialog(final ProgressWaitDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * Ignored while a timeout check is still pending. The timer starts before the action runs,
     * so an answer that comes at once (and dismisses) cancels it.
     */
    public final void showWithTimeout(final Runnable action)
    {
        if (this.timeoutTask == null || this.timeoutTask.isDone())
        {
            this.pendingAction = action;
            dialog.show();
            this.timeoutTask = ExecutorHolder.getExecutor().schedule(
                    new TimeoutChecker(this), GameConfig.timeout, TimeUnit.MILLISECONDS);
            this.pendingAction.run();
        }
    }

    /**
     * With a stored action, it runs that action again and leaves the timer alone. Before any
     * showWithTimeout, it only dismisses.
     */
    public final void confirm()
    {
        if (pendingAction == null)
        {
            dismiss();
        }
        else
        {
            this.pendingAction.run();
        }
    }

    public final void dismiss()
    {
        if (this.timeoutTask != null)
        {
            // cancel(true) also interrupts a check that is running at that moment.
            this.timeoutTask.cancel(true);
        }
        dialog.dismiss();
    }
    
    public final boolean hasNetwork()
    {
        return ClientUtils.isNetworkAvailable(this.dialog.getContext());
    }
}
