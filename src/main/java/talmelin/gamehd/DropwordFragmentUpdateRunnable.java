/*
 * Shows one event record in the activity's detail fragment when run.
 */
package talmelin.gamehd;

import archer.client.model.EventRecord;

final class DropwordFragmentUpdateRunnable implements Runnable {
    final DropwordActivity activity;

    private final EventRecord data;

    DropwordFragmentUpdateRunnable(DropwordActivity dropwordActivity, EventRecord record) {
        this.activity = dropwordActivity;
        this.data = record;
    }

    @Override
    public final void run() {
        // If no detail fragment exists when this runs, the record is dropped rather than kept for
        // later.
        if (activity.detailFragment != null) {
            activity.detailFragment.showDetail(data);
        }
    }
}
