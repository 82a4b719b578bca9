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
        // When no log fragment is attached, the list is dropped, not queued.
        if (activity.logFragment != null) {
            activity.logFragment.showLog(list);
        }
    }
}
