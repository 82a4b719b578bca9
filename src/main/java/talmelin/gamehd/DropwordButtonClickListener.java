/*
 * Routes a click on any view to the activity's onTabClick with the button given at construction
 * rather than the clicked view.
 */
package talmelin.gamehd;

import android.view.View;
import android.widget.Button;

final class DropwordButtonClickListener implements View.OnClickListener {
    final DropwordActivity activity;

    private final Button button;

    DropwordButtonClickListener(DropwordActivity dropwordActivity, Button btn) {
        this.activity = dropwordActivity;
        this.button = btn;
    }

    @Override
    public final void onClick(View view) {
        activity.onTabClick(button);
    }
}
