/*
 * Flips the stored "setguide" preference, which reads as true when unset, updates option 2 of the
 * GameConfigDialog, and reports the new value to its callback.
 */
package app.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class GuideToggleListener implements OnClickListener {

	final GameConfigDialog dlg;

	GuideToggleListener(GameConfigDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public final void onClick(View v) {
		boolean state = dlg.prefs.getBoolean("setguide", true);
		dlg.prefs.edit().putBoolean("setguide", !state).commit();
		GameConfigDialog.updateOption(dlg, !state, 2);
		dlg.callback.onGuideToggled(!state);
	}
}
