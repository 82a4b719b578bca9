/*
 * Click handler for one money-picker button: passes GameConfig.betMoneyTable[row][column] to the
 * popup's listener, then closes the popup.
 */
package app.dialog;

import android.view.View;

import archer.client.utils.GameConfig;

final class MoneyButtonClickListener implements View.OnClickListener {
    final MoneyPickerPopup popup;
    private final int row;
    private final int column;

    MoneyButtonClickListener(MoneyPickerPopup popup, int row, int column) {
        this.popup = popup;
        this.row = row;
        this.column = column;
    }

    @Override
    public final void onClick(View view) {
        // With no listener set, a click does nothing and the popup stays open.
        if (this.popup.listener != null) {
            this.popup.listener.onClick(GameConfig.betMoneyTable[row][column]);
            this.popup.dismiss();
        }
    }
}
