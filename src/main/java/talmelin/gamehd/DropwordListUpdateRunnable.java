package talmelin.gamehd;

import java.util.List;

final class DropwordListUpdateRunnable implements Runnable {
    final DropwordActivity activity;

    private final List list;

    DropwordListUpdateRunnable(DropwordActivity dropwordActivity, List attrs) {
        this.activity = dropwordActivity;
        this.list = attrs;
    }

    @Override
    public final void run() {
        // When no log fragment was made, the list is dropped, not queued. The answer can come
        // before the fragment's pending replace has run, so it is run first.
        if (activity.logFragment != null) {
            activity.getSupportFragmentManager().executePendingTransactions();
            activity.logFragment.showLog(list);
        }
    }
}
