/*
 * Submits the activity's eventWeek, read when run rather than when built, through the static
 * DropwordDetailFragment.submitWeekIndex.
 */
package talmelin.gamehd;

import ab.bc.ui.DropwordDetailFragment;

final class DropwordDetailRunnable implements Runnable {
    final DropwordActivity activity;

    DropwordDetailRunnable(DropwordActivity dropwordActivity) {
        this.activity = dropwordActivity;
    }

    @Override
    public final void run() {
        DropwordDetailFragment dropwordDetailFragment = activity.detailFragment;
        DropwordDetailFragment.submitWeekIndex(activity.eventWeek);
    }
}
