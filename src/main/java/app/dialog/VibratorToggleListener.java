/*
 * Flips the stored "setvibrator" preference, read as true when unset, and calls updateOption with
 * the new value and index 1 on the GameConfigDialog.
 */
package app.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import app.game.callback.ToggleListener;

final class VibratorToggleListener implements OnClickListener {

	final GameConfigDialog dlg;

	VibratorToggleListener(GameConfigDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public final void onClick(View v) {
		boolean state = dlg.prefs.getBoolean("setvibrator", true);
		// commit writes the preference synchronously, before the option is updated.
		dlg.prefs.edit().putBoolean("setvibrator", !state).commit();
		GameConfigDialog.updateOption(dlg, !state, 1);
		ToggleListener listener = dlg.callback;
	}
}
