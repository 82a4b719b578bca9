package app.dialog;

/**
 * Wraps ProgressWaitDialog.retry() as a Runnable; it holds only the dialog.
 */
final class RetryTask implements Runnable {
    final ProgressWaitDialog dialog;

    RetryTask(ProgressWaitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.retry();
    }
}
