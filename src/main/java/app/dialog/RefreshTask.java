package app.dialog;

/**
 * Runs ProgressWaitDialog's own show on the UI thread; it holds only the dialog.
 */
final class RefreshTask implements Runnable {
    final ProgressWaitDialog dialog;

    RefreshTask(ProgressWaitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ProgressWaitDialog.performShow(dialog);
    }
}
