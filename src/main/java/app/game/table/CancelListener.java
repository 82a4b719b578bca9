/*
 * Button handler that closes the bet panel without reporting any amount: placePanel, then hide
 * through the Dismissible.
 */
package app.game.table;

import app.game.callback.ActionListener;

final class CancelListener implements ActionListener {
	final BetPanel panel;

	CancelListener(BetPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(ClickableSprite btn) {
		panel.placePanel();
		panel.callback.hide();
	}
}
