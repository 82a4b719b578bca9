/*
 * Flips the stored "setsound" preference, read as true when unset, updates option 0 of the
 * GameConfigDialog, and passes the new value to onSoundToggled.
 */
package app.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class SoundToggleListener implements OnClickListener {

	final GameConfigDialog dlg;

	SoundToggleListener(GameConfigDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public final void onClick(View v) {
		boolean state = dlg.prefs.getBoolean("setsound", true);
		dlg.prefs.edit().putBoolean("setsound", !state).commit();
		GameConfigDialog.updateOption(dlg, !state, 0);
		dlg.callback.onSoundToggled(!state);
	}
}
