/*
 * Result listener that, on ActionDialog.RESULT_CONFIRM, opens the system wireless settings screen
 * through Settings.ACTION_WIRELESS_SETTINGS; any other result does nothing.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.provider.Settings;
import app.dialog.ActionDialog;
import app.dialog.ResultListener;

final class WirelessSettingsCallback implements ResultListener{
	final BaseLoginActivity activity;
	WirelessSettingsCallback(BaseLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(final int result) {
		if (result == ActionDialog.RESULT_CONFIRM) {
			this.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		}
	}
};
