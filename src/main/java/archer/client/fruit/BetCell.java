/*
 * A ring cell made of a panel sprite and a badge sprite, both handed to a parent by attachTo.
 * setSelected passes 1,1,1 or 0.5,0.5,0.5 to the panel's a, and setMarked passes 1 or 0 to the
 * badge's b. alignBadge places the badge from the panel's current place, so it has to run again
 * after setPosition moves the panel.
 */
package archer.client.fruit;

import org.anddev.andengine.d.c_2;

public final class BetCell {
	/**
	 * Handed to the badge's m before every alignment; being static, a change reaches every cell at
	 * its next alignBadge.
	 */
	public static int startValue = 100;
	public org.anddev.andengine.d.e.b cellSprite = new org.anddev.andengine.d.e.b(0, 0, GameResources.getPanelRegion());
	public org.anddev.andengine.d.e.b countSprite = new org.anddev.andengine.d.e.b(0, 0,GameResources.getMarkerRegion());
	public boolean selected;
	public final void setSelected(boolean selected) {
		this.selected = selected;
		if (selected) cellSprite.a(1, 1, 1);
		else cellSprite.a(0.5f, 0.5f, 0.5f);
	}
	public final void setMarked(boolean marked) {
		if (marked) countSprite.b(1);
		else countSprite.b(0);
	}
	public final void setPosition(float x, float y) {
		cellSprite.a_(x,y);
	}
	/**
	 * Each case subtracts half of the badge's h() and i() from one of eight points built from the
	 * panel's O() and P() plus zero, half or all of the panel's h() and i(); an anchor outside
	 * 0..7 leaves the badge where it was. With O() and P() at 0, panel h() and i() of 40 and badge
	 * h() 20, i() 10, case 1 gives (20-10, 40-5) = (10, 35).
	 */
	public final void alignBadge(int anchor) {
		countSprite.m(startValue);
		float x = cellSprite.O();
		float y = cellSprite.P();
		switch (anchor) {
		case 0:
			countSprite.a_(x+cellSprite.h()-countSprite.h()/2,
					y+cellSprite.i()-countSprite.i()/2);
			break;
		case 1:
			countSprite.a_(x+cellSprite.h()/2-countSprite.h()/2,
					y+cellSprite.i()-countSprite.i()/2);
			break;
		case 2:
			countSprite.a_(x-countSprite.h()/2,
					y+cellSprite.i()-countSprite.i()/2);
			break;
		case 3:
			countSprite.a_(x-countSprite.h()/2,
					y+cellSprite.i()/2-countSprite.i()/2);
			break;	
		case 4:
			countSprite.a_(x-countSprite.h()/2,
					y-countSprite.i()/2);
			break;
		case 5:
			countSprite.a_(x+cellSprite.h()/2-countSprite.h()/2,
					y-countSprite.i()/2);
			break;
		case 6:
			countSprite.a_(x+cellSprite.h()-countSprite.h()/2,
					y-countSprite.i()/2);
			break;
		case 7:
			countSprite.a_(x+cellSprite.h()-countSprite.h()/2,
					y+cellSprite.i()/2-countSprite.i()/2);
			break;
		}
	}
	public final void attachTo(org.anddev.andengine.d.c.b parent) {
		parent.b((c_2) cellSprite);
		parent.b((c_2) countSprite);
	}
}
