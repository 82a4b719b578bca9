/*
 * Adds one unit to every betting column while gameState is 1 by passing each chip to
 * FruitBetScreen.onChipClicked, so each add still faces that method's balance check.
 */
package archer.client.fruit;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import app.game.table.SoundBank;

final class AddAllClickListener implements ActionListener {
	final FruitBetScreen screen;

	AddAllClickListener(FruitBetScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(ClickableSprite caller) {
		if (GameResources.gameState == 1) {
			SoundBank.clickSound.f();
			for (int i=0;i<10;i++) {
				screen.onChipClicked(screen.chips[i]);
			}
		}
	}
}
