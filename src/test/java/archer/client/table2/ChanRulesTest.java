package archer.client.table2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.game.table.GameTextures;
import archer.client.model.GameContext;

/** Chan money rules of the seats (SeatManager): penalties, the winner's pay and who pays for a faulty seat. */
@RunWith(RobolectricTestRunner.class)
public class ChanRulesTest {

	/** Only a Context for the seats' texts; its engine is never started. */
	public static final class Host extends org.anddev.andengine.ui.activity.BaseGameActivity {
		@Override public org.anddev.andengine.c.a_2 B() { return null; }
		@Override public void C() { }
		@Override public org.anddev.andengine.d.c.b E() { return null; }
		@Override public void e_() { }
	}

	private SeatManager seats;

	/** Marks every image as drawn and gives every atlas and font a texture, as loadTextures does. */
	@Before
	public void openTable() throws Exception {
		GameTextures.mainActivity = Robolectric.buildActivity(Host.class).get();
		GameTextures.engine = new org.anddev.andengine.c.a_2(null);
		org.anddev.andengine.opengl.c.a.a.a_2 atlas = new org.anddev.andengine.opengl.c.a.a.a_2(2048, 2048,
				org.anddev.andengine.opengl.c.f_2.f);
		for (Field f : GameTextures.class.getFields()) {
			if (f.getType() == boolean.class && f.getName().endsWith("Loaded")) {
				f.setBoolean(null, true);
			} else if (f.getType() == atlas.getClass()) {
				f.set(null, atlas);
			} else if (f.getType() == org.anddev.andengine.opengl.b.a_2.class) {
				f.set(null, new org.anddev.andengine.opengl.b.a_2(atlas, Typeface.DEFAULT, 18, 0));
			}
		}
		java.util.Arrays.fill(GameTextures.itemTextures, atlas);
		seats = new SeatManager();
		seats.setMode(10);
	}

	private PlayerSeat seat(int index, int money) {
		seats.addSlot(null, new GameContext("p" + index, money, (byte) 1, (byte) index, "item", 0, false));
		return seats.seatAt(index);
	}

	@Test
	public void aPenaltyCostsTheStakeForEachOtherSeatWhoGet95Percent() {
		PlayerSeat left = seat(0, 5000), faulty = seat(1, 5000), right = seat(2, 5000);
		seats.distribute(1, 100);
		assertEquals(-200, faulty.moneyChange);
		assertEquals(95, left.moneyChange);
		assertEquals(95, right.moneyChange);
	}

	@Test
	public void theWinnerIsPaidPointsTimesStakeUnlessAFaultySeatPaysForAll() {
		PlayerSeat winner = seat(0, 5000), other = seat(1, 5000), poor = seat(2, 30);
		seats.settle(0, 5, 0, 0);
		assertEquals(-50, other.moneyChange);
		assertEquals(-30, poor.moneyChange);
		assertEquals(76, winner.moneyChange);

		// A seat marked for a fault pays what all the others owed; they pay nothing.
		other.setBusy(true);
		assertTrue(other.ready);
		seats.settle(0, 5, 0, 0);
		assertEquals(-50, other.moneyChange);
		assertEquals(0, poor.moneyChange);
		assertEquals(47, winner.moneyChange);

		// Results 1 and 2 move no money.
		seats.settle(0, 5, 0, 1);
		assertEquals(0, winner.moneyChange);
		assertEquals(0, other.moneyChange);

		// Any other result code: the declarer pays the larger points to each clean seat, and the
		// faulty seat pays its own share to them too.
		seats.settle(0, 5, 8, 40);
		assertEquals(-80, winner.moneyChange);
		assertEquals(-80, other.moneyChange);
		assertEquals(152, poor.moneyChange);
	}
}
