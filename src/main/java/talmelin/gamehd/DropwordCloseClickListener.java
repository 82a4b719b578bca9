/*
 * Calls the activity's goBack on any click, whichever view was clicked.
 */
package talmelin.gamehd;

import android.view.View;

final class DropwordCloseClickListener implements View.OnClickListener {
    final DropwordActivity activity;

    DropwordCloseClickListener(DropwordActivity dropwordActivity) {
        this.activity = dropwordActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.goBack();
    }
}
