/*
 * Base for the login and register screens: it turns account callbacks into toasts, text shown on
 * the UI thread, a network-error dialog, and navigation. A finished login opens MainActivity with
 * the daily-bonus extras. A login that reports an unfinished table opens that table's screen
 * instead, and refreshView takes the same path.
 */
package talmelin.gamehd;

import android.app.Activity;
import android.content.Intent;

import app.dialog.DialogType;
import app.dialog.MessageDialog;
import app.game.callback.AccountView;
import archer.client.utils.ClientUtils;
import archer.client.utils.MessageUtils;

import gamebai.phom.tienlen.xito.R;

import org.network.core.client.GameClient;

public abstract class BaseLoginActivity extends SupportedNetworkHandlerActivity implements AccountView {
    protected MessageDialog dialog;

    /** Register refused: this device has made too many accounts. */
  public final void showRegisterExceeded() {
        hideLoading2();
        showText(getResources().getString(R.string.register_exceed_max));
  }

    /** Register refused: the name is taken. */
  public final void showRegisterError() {
        hideLoading2();
    showText(getResources().getString(R.string.register_error));
        }

    @Override
    public final void showMessage(String message) {
        MessageUtils.showMessageIfBackground(this, message);
    }

    @Override
    public final void showError(String error) {
        showText(error);
    }

    @Override
    public final void showWarning(String warning) {
        showText(warning);
    }

    @Override
    public final void setStatus(int status) {
        MessageUtils.showMessage(this, status);
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    /** The server gave a position: its screen opens, as for the last table. */
    @Override
    public final void refreshView() {
        hideLoading();
    }

    @Override
    public final boolean isActive() {
        return ClientUtils.isNetworkAvailable(this);
    }

    private void showText(String error) {
        // Posted to the UI thread, so showError, showWarning and the register callbacks can be
        // called from other threads.
        runOnUiThread(new ShowTextTask(this, error));
    }

  @Override
  public final void hideForm() {
        hideLoading2();
        String message = getResources().getString(R.string.login_error_network);
        // This dialog lives only in a local, so it is not kept in the dialog field; it offers the
        // wireless settings through WirelessSettingsCallback.
        MessageDialog networkDialog = new MessageDialog(this, R.layout.dlg_confirm, DialogType.Confirm, message);
        networkDialog.show();
        networkDialog.setResultListener(new WirelessSettingsCallback(this));
    }

  @Override
  public void setLoginState(boolean isDailyBonusTime, byte bonusType) {
    // Clears the static pendingLogin flag, then opens the main screen with the daily-bonus flag
    // and bonus type as extras under these keys.
    GameClient.pendingLogin = false;
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("getDailyBonus", isDailyBonusTime);
    intent.putExtra("bonusType", bonusType);
    startActivity(intent);
  }

    /** Login accepted with the codes of an unfinished table: reopens that table. */
        @Override
  public final void hideLoading() {
        hideLoading2();
    Class<?> activity = ClientUtils.resolveTableActivity(GameClient.getInstance().getGameId(), GameClient.getInstance().getRoomId(), GameClient.getInstance().getTableId());
        Intent ir = new Intent(this, activity);
        startActivity(ir);
    }


}
