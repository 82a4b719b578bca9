package app.game.table;

import app.game.callback.ActionListener;

/**
 * Raises the bet by betStep, with setAmount capping it at maxBet, then repositions the thumb.
 */
final class IncreaseListener implements ActionListener {
	final BetPanel panel;

	IncreaseListener(BetPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(ClickableSprite btn) {
		panel.setAmount(panel.currentBet + BetPanel.betStep);
		// Skipped unless maxBet exceeds minBet, which also avoids dividing by zero; range 0 to
		// 1000 and bet 500 give 200 + 500*210/1000 = 305.
		if(panel.maxBet - panel.minBet > 0){
			final float thumbX = 200 + (panel.currentBet-panel.minBet)*210/(panel.maxBet-panel.minBet);
			panel.thumb.a_(thumbX - panel.thumb.h()/2, (float)200);
		}
	}
}
