/*
 * While gameState is 1, plays the click sound and has FruitBetScreen zero every counter, which
 * also pushes the all-zero bets to its listener.
 */
package archer.client.fruit;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import app.game.table.SoundBank;

final class ClearClickListener implements ActionListener {
	final FruitBetScreen screen;

	ClearClickListener(FruitBetScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(ClickableSprite caller) {
		if (GameResources.gameState == 1) {
			SoundBank.clickSound.f();
			screen.resetBets();
		}
	}

}
