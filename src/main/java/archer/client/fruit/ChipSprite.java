/*
 * Touchable bet chip that plays the click sound and reports each press to its listener;
 * FruitBetScreen creates one per column and registers itself.
 */
package archer.client.fruit;

import app.game.table.SoundBank;

public final class ChipSprite extends org.anddev.andengine.d.e.b {

	ChipListener listener = null;

	public ChipSprite() {
		super(0,0,GameResources.getBetRegion());
	}
	public final void setListener(ChipListener listener) {
		this.listener = listener;
	}
	private float downX,downY;
	@Override
	public final boolean a(org.anddev.andengine.e.a.a_2 event, float x, float y) {
		switch (event.e()) {
		case 0: // pressed
			downX = x; downY = y;
			b(1);
			SoundBank.clickSound.f();
			if (listener!=null) listener.onChipClicked(this);
			break;
		case 2: // moved: release the highlight once the finger drifts away
			if (Math.abs(x-downX)>5 || Math.abs(y-downY)>5) b(0);
			break;
		case 1: // released
			b(0); break;
		}
		return true;
	}
}
