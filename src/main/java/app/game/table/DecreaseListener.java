package app.game.table;

import app.game.callback.ActionListener;

/**
 * Lowers the bet by betStep, with setAmount keeping it at or above minBet, then repositions the
 * thumb.
 */
final class DecreaseListener implements ActionListener {
	final BetPanel panel;

	DecreaseListener(BetPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(ClickableSprite btn) {
		panel.setAmount(panel.currentBet - BetPanel.betStep);
		if(panel.maxBet - panel.minBet > 0){
			// Integer maths over the 210-wide track from x 200: range 100 to 500 and bet 300 give
			// 200 + 200*210/400 = 305, the midpoint.
			final float thumbX = 200 + (panel.currentBet-panel.minBet)*210/(panel.maxBet-panel.minBet);
			panel.thumb.a_(thumbX - panel.thumb.h()/2, (float)200);
		}
	}
}
