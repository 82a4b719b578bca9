/*
 * Handles the result of a message dialog opened for MainItemsFragment. The dialog is always
 * dismissed first. A confirm result opens the market URL built from the stored text in the
 * fragment's activity. A cancel result queues a code-17 byte request onto the game activity
 * through ConfirmCopyRunnable, and any other result only dismisses.
 */
package ab.bc.ui;

import app.dialog.ActionDialog;
import app.dialog.MessageDialog;
import app.dialog.ResultListener;
import archer.client.utils.ClientUtils;

final class ConfirmDialogListener implements ResultListener {

    final MainItemsFragment fragment;
    private final MessageDialog dialog;
    private final String text;

    ConfirmDialogListener(MainItemsFragment fr, MessageDialog dl, String txt) {
        fragment = fr;
        dialog = dl;
        text = txt;
    }

    @Override
    public final void onResult(int result) {
        dialog.dismiss();
        if (result == ActionDialog.RESULT_CONFIRM) {
            String url = ClientUtils.getMarketUrl(text);
            ClientUtils.openUrl(fragment.getActivity(), url);
        } else if (result == ActionDialog.RESULT_CANCEL) {
            ClientUtils.runOnGameActivity(fragment.itemsContainer, new ConfirmCopyRunnable(this));
        }
    }
}
