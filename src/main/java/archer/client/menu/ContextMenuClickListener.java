/*
 * Click handler for one menu button: it dismisses the owning dialog first, then passes the view
 * and its bound action to the dialog's listener if one is set.
 */
package archer.client.menu;

import android.view.View;

final class ContextMenuClickListener implements View.OnClickListener {

	private final MenuAction action;

	final ContextMenuDialog dialog;

	ContextMenuClickListener(ContextMenuDialog dialog, MenuAction action) {
		this.dialog = dialog;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (this.dialog.listener != null) {
			this.dialog.listener.onClick(v, action);
		}
	}

}
