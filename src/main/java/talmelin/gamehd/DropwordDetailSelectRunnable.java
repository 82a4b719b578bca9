/*
 * Submits a week index fixed at construction through the static
 * DropwordDetailFragment.submitWeekIndex, unlike the current-week runnable, which reads
 * activity.eventWeek when run.
 */
package talmelin.gamehd;

import ab.bc.ui.DropwordDetailFragment;

final class DropwordDetailSelectRunnable implements Runnable {
    final DropwordActivity activity;

    private final byte index;

    DropwordDetailSelectRunnable(DropwordActivity dropwordActivity, byte idx) {
        this.activity = dropwordActivity;
        this.index = idx;
    }

    @Override
    public final void run() {
        DropwordDetailFragment dropwordDetailFragment = activity.detailFragment;
        DropwordDetailFragment.submitWeekIndex(index);
    }
}
