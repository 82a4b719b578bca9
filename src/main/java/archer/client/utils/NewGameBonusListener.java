/*
 * Handles the answer to the dialog that ClientUtils.showNewGameBonusDialog shows, and it dismisses
 * the dialog before acting on any result. Confirming opens a market link for result, with the
 * package's GameConfig id as the request code, and cancelling runs the optional callback.
 */
package archer.client.utils;

import app.dialog.ActionDialog;
import app.dialog.MessageDialog;
import app.dialog.ResultListener;

import android.content.Context;

import archer.common.validation.Validator;

final class NewGameBonusListener implements ResultListener
{
    private final MessageDialog dialog;
    private final String packageName;
    private final String url;
    private final Context context;
    private final Runnable callback;

    NewGameBonusListener(MessageDialog dialog, String packageName, String url, Context context, Runnable callback)
    {
        this.dialog = dialog;
        this.packageName = packageName;
        this.url = url;
        this.context = context;
        this.callback = callback;
    }

    public final void onResult(int result)
    {
        this.dialog.dismiss();
        if (result == ActionDialog.RESULT_CONFIRM)
        {
            int resultId = GameConfig.findNewGameId(this.packageName);
            // An empty extra makes the package name the market id, and otherwise the extra is used
            // in its place.
            if (Validator.isEmpty(this.url))
            {
                ClientUtils.openUrlForResult(this.context, ClientUtils.getMarketUrl(this.packageName), resultId);
            }
            else
            {
                ClientUtils.openUrlForResult(this.context, ClientUtils.getMarketUrl(this.url), resultId);
            }
        }
        else
        {
            // Results other than confirm and cancel only dismiss the dialog.
            if ((result == ActionDialog.RESULT_CANCEL) && this.callback != null)
            {
                this.callback.run();
            }
        }
    }
}
