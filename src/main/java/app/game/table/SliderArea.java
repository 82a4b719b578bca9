package app.game.table;

import archer.client.utils.ClientUtils;

/**
 * Bet panel background that turns touches on its slider track into bet amounts. For event types 0
 * and 2 inside the track rectangle, x is clamped to 200..410, mapped linearly onto minBet..maxBet,
 * rounded down to a multiple of betStep and passed to setAmount, and the thumb's a_ gets the
 * clamped x.
 */
final class SliderArea extends org.anddev.andengine.d.e.b {
	final BetPanel panel;

	SliderArea(BetPanel panel, org.anddev.andengine.opengl.c.e.c region) {
		super(0, 0, region);
		this.panel = panel;
	}

	@Override
	public final boolean a(org.anddev.andengine.e.a.a_2 event, float x, float y) {
		int val;
		switch (event.e()) {
				case 0: // touch down
					if (ClientUtils.isInsideRect(x, y, 200 - panel.thumb.h()/2, 160, 410 + panel.thumb.h()/2, 300)) {
						if (x < 200) x = 200;
						if (x > 410) x = 410;
						// Range 100 to 500: x 305 gives 100 + (int)(105/210*400) = 300, while x
						// 307 gives 303, which rounds to 300 with betStep 10; a rounded value
						// below minBet is raised back by setAmount.
						val = panel.minBet + (int) ((x - 200f)/210*(panel.maxBet - panel.minBet));
						if(BetPanel.betStep > 0)
							val -= val%BetPanel.betStep;
						panel.setAmount(val);
						panel.thumb.a_(x - panel.thumb.h()/2, (float)200);
					}
					break;
	
				case 2: // touch move
					if (ClientUtils.isInsideRect(x, y, 200 - panel.thumb.h()/2, 160, 410 + panel.thumb.h()/2, 300)) {
						if (x < 200) x = 200;
						if (x > 410) x = 410;
						val = panel.minBet + (int) ((x - 200f)/210*(panel.maxBet - panel.minBet));
						if(BetPanel.betStep > 0)
							val -= val%BetPanel.betStep;
						panel.setAmount(val);
						panel.thumb.a_(x - panel.thumb.h()/2, (float)200);
					}
					break;
				
				default:
		}
		// Returns true for every event type, including those it ignores.
		return true;
	}
}
