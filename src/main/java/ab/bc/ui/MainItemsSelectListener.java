/*
 * Forwards tile selection to MainItemsFragment by passing the fragment and the selected code to
 * its static handleItemSelected method.
 */
package ab.bc.ui;

final class MainItemsSelectListener implements ItemSelectListener {

    final MainItemsFragment fragment;

    MainItemsSelectListener(MainItemsFragment fr) {
        fragment = fr;
    }

    @Override
    public final void onItemSelected(int index) {
        MainItemsFragment.handleItemSelected(fragment, index);
    }
}
