package archer.client.table3;

import static org.junit.Assert.assertEquals;
import static archer.common.CardRulesTest.deal;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.table.TableTextures;
import archer.common.ThreeHandSet;

/** Mau binh money rules of the table (TableController): what each compared hand and a special hand pay. */
@RunWith(RobolectricTestRunner.class)
public class MaubinhRulesTest {

	@Rule
	public final TableTextures textures = new TableTextures();

	private TableController table;

	@Before
	public void openTable() {
		table = new TableController();
		table.setMode(10);
	}

	/** A seat whose front hand holds the given cards. */
	private Seat seat(int index, int money, int... rankSuit) {
		table.addSlot(null, TableTextures.player(index, money));
		Seat seat = table.getSeatAt(index);
		seat.players = deal(new ThreeHandSet(), rankSuit);
		return seat;
	}

	@Test
	public void aFouledSeatLosesEachHandAndTheWinnerIsPaidByItsHandType() {
		Seat fouled = seat(0, 5000, 1, 0, 1, 1, 1, 2);
		Seat trips = seat(1, 5000, 5, 0, 5, 1, 5, 2);
		Seat pair = seat(2, 5000, 9, 0, 9, 1, 2, 0);
		Seat alsoFouled = seat(3, 5000, 13, 0, 13, 1, 13, 2);
		fouled.drawn = true;
		alsoFouled.drawn = true;
		table.compareHands(0);
		// Trips in front are worth six stakes, a pair one; two fouled seats pay each other nothing.
		assertEquals(-70, fouled.moneyChange);
		assertEquals(-70, alsoFouled.moneyChange);
		assertEquals(3 * 57, trips.moneyChange);
		assertEquals(9 + 9 - 60, pair.moneyChange);
	}

	@Test
	public void aSpecialHandCollectsFromEverySeatThatDidNotShowOne() {
		Seat special = seat(0, 5000), other = seat(1, 5000), poor = seat(2, 100);
		special.revealed = true;
		table.settleRound(1);
		assertEquals(-180, other.moneyChange);
		assertEquals(-100, poor.moneyChange);
		assertEquals(171 + 95, special.moneyChange);
	}
}
