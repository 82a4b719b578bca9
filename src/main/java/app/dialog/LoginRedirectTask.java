/*
 * Runnable that gives up on a server that did not reply. It closes the wait dialog, disconnects
 * the shared GameClient and opens LoginActivity with the not-responding message under
 * LoginActivity.warningMessageKey.
 */
package app.dialog;

import android.content.Intent;

import talmelin.gamehd.LoginActivity;

import gamebai.phom.tienlen.xito.R;

import org.network.core.client.GameClient;

final class LoginRedirectTask implements Runnable {
    final ProgressWaitDialog dialog;

    LoginRedirectTask(ProgressWaitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        GameClient.getInstance().disconnect();
        Intent intent = new Intent(dialog.getContext(), LoginActivity.class);
        intent.setFlags(67108864);
        intent.putExtra(LoginActivity.warningMessageKey, dialog.getContext().getResources().getString(R.string.not_get_responding_from_system));
        dialog.getContext().startActivity(intent);
    }
}
