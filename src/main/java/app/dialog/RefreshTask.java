package app.dialog;

/**
 * Wraps ProgressWaitDialog.refresh() as a Runnable; it holds only the dialog.
 */
final class RefreshTask implements Runnable {
    final ProgressWaitDialog dialog;

    RefreshTask(ProgressWaitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.refresh();
    }
}
