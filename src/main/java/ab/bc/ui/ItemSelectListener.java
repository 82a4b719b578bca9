/*
 * Callback for MyHorizontalLayout tiles; the int it receives is the itemCode the tapped tile was
 * added with.
 */
package ab.bc.ui;

public interface ItemSelectListener {

    void onItemSelected(int index);
}
