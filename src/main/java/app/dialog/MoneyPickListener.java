/*
 * Receives the amount picked from MoneyPickerPopup's grid of bet values.
 */
package app.dialog;

public interface MoneyPickListener {
    void onClick(int value);
}
