package app.dialog;

/**
 * Runs ProgressWaitDialog's own dismiss on the UI thread when the dialog shows; it holds only
 * the dialog.
 */
final class RetryTask implements Runnable {
    final ProgressWaitDialog dialog;

    RetryTask(ProgressWaitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (dialog.isShowing())
            ProgressWaitDialog.performDismiss(dialog);
    }
}
