/*
 * Button handler that passes currentBet to the panel's BetListener, then calls placePanel and
 * hides through the Dismissible.
 */
package app.game.table;

import app.game.callback.ActionListener;

final class ConfirmListener implements ActionListener {
	final BetPanel panel;

	ConfirmListener(BetPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(ClickableSprite btn) {
		panel.listener.onBetConfirmed(panel.currentBet);
		panel.placePanel();
		panel.callback.hide();
	}
}
