package talmelin.gamehd;

import android.content.Intent;

import app.dialog.DialogType;
import app.dialog.MessageDialog;
import app.game.callback.AccountView;
import archer.client.utils.ClientUtils;

import gamebai.phom.tienlen.xito.R;

import org.game.client.core.GameClient;

/**
 * Base for login screens. Reports register and network errors and moves on to the main or table
 * screen.
 */
public abstract class BaseLoginActivity extends SupportedNetworkHandlerActivity implements AccountView {
    protected MessageDialog dialog;

        @Override
  public final void showRegisterExceeded() {
        hideLoading2();
        showText(getResources().getString(R.string.register_exceed_max));
  }

        @Override
  public final void showRegisterError() {
        hideLoading2();
    showText(getResources().getString(R.string.register_error));
        }

    private void showText(String error) {
        // Posted to the UI thread, so network callbacks can call it.
        runOnUiThread(new ShowTextTask(this, error));
    }

  @Override
  public final void hideForm() {
        hideLoading2();
        String message = getResources().getString(R.string.login_error_network);
        // This dialog is local and is not closed by any lifecycle hook in this class.
        MessageDialog networkDialog = new MessageDialog(this, R.layout.dlg_confirm, DialogType.Confirm, message);
        networkDialog.show();
        networkDialog.setListener(new WirelessSettingsCallback(this));
    }

  @Override
  public void setLoginState(boolean isDailyBonusTime, byte bonusType) {
    // The pending flag is cleared before the main screen starts.
    GameClient.pendingLogin = false;
    Intent intent = new Intent(this, MainActivity.class);
    // Extra keys must match those read by MainActivity.
    intent.putExtra("getDailyBonus", isDailyBonusTime);
    intent.putExtra("bonusType", bonusType);
    startActivity(intent);
  }

        @Override
  public final void openLastTable() {
        hideLoading2();
    // The target screen comes from the current game, room and table ids.
    Class<?> activity = ClientUtils.resolveTableActivity(GameClient.getInstance().getGameId(), GameClient.getInstance().getRoomId(), GameClient.getInstance().getTableId());
        Intent ir = new Intent(this, activity);
        startActivity(ir);
    }


}
