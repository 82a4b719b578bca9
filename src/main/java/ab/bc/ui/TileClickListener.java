/*
 * Click handler attached to each MyHorizontalLayout tile image. It reads the layout's listener at
 * click time, so a listener set after addItem still receives taps, and while the listener is null
 * taps are dropped.
 */
package ab.bc.ui;

import android.view.View;

final class TileClickListener implements View.OnClickListener {

    final MyHorizontalLayout layout;
    private final int itemIndex;

    TileClickListener(MyHorizontalLayout lt, int index) {
        layout = lt;
        itemIndex = index;
    }

    @Override
    public final void onClick(View v) {
        if (layout.listener != null) {
            layout.listener.onItemSelected(itemIndex);
        }
    }
}
