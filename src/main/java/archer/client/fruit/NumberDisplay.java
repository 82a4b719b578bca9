/*
 * Shows an integer as a row of digit sprites, one per capacity slot. setValue passes the ones
 * digit to digits[0] through b, the tens to digits[1] and so on, dropping digits beyond capacity;
 * 345 in a ten-slot display gives 5, 4, 3, then zeros. setPosition places the last index at x and
 * offsets each lower index by the h() of those before it, so digits[0] ends furthest along x.
 */
package archer.client.fruit;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.d.c_2;

public final class NumberDisplay {
	public List<org.anddev.andengine.d.e.b> digits = new ArrayList<org.anddev.andengine.d.e.b>();
	public int value;
	public float x,y;
	public NumberDisplay(int capacity) {
		for (int i=0;i<capacity;i++) {
			digits.add(new org.anddev.andengine.d.e.b(0,0,GameResources.getChipRegion()));
		}
	}
	public final void attachTo(org.anddev.andengine.d.c.b parent) {
		for (org.anddev.andengine.d.e.b digit:digits) {
			parent.b((c_2) digit);
		}
	}
	public final void setPosition(float x, float y) {
		this.x = x; this.y = y;
		for (int i=digits.size()-1;i>=0;i--) {
			digits.get(i).a_(x,y);
			x += digits.get(i).h();
		}
	}
	public final void setValue(int value) {
		this.value = value;
		for (org.anddev.andengine.d.e.b digit:digits) {
			digit.b(value%10);
			value /= 10;
		}
	}
	public final void increment(int amount) {
		setValue(value+amount);
	}
	public final void decrement(int amount) {
		setValue(value-amount);
	}
}
