/*
 * Uses the same dismiss-then-branch handling as ConfirmDialogListener. The dialog is always
 * dismissed, and a confirm result opens the market URL built from the stored text in the
 * fragment's activity. A cancel result, or any other result code, does nothing beyond the
 * dismissal.
 */
package ab.bc.ui;

import app.dialog.ActionDialog;
import app.dialog.MessageDialog;
import app.dialog.ResultListener;
import archer.client.utils.ClientUtils;

final class CopyDialogListener implements ResultListener {

    final MainItemsFragment fragment;
    private final MessageDialog dialog;
    private final String text;

    CopyDialogListener(MainItemsFragment fr, MessageDialog dl, String txt) {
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
        }
    }
}
