package archer.client.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static archer.common.CardRulesTest.deal;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.table.TableTextures;
import archer.common.PointHand;

/** Ba cay money rules of the seats (SeatManager): each player against the banker once all have shown. */
@RunWith(RobolectricTestRunner.class)
public class BacayRulesTest {

	@Rule
	public final TableTextures textures = new TableTextures();

	private SeatManager seats;

	@Before
	public void openTable() {
		seats = new SeatManager();
	}

	/** A seat with its stake and three cards; state 0 is the banker, 1 a player. */
	private PlayerSeat seat(int index, int money, int state, int stake, int... rankSuit) {
		seats.addSlot(null, TableTextures.player(index, money));
		PlayerSeat seat = seats.getSeat(index);
		// The results show on the table as badges and texts.
		seat.scene = new org.anddev.andengine.d.c.b();
		seat.setState(state);
		seat.score = stake;
		seat.players = deal(new PointHand(), rankSuit);
		return seat;
	}

	@Test
	public void playersWinOrLoseTheirStakeAgainstTheBankerLessFivePercentOnWins() {
		PlayerSeat banker = seat(0, 5000, 0, 0, 1, 0, 2, 0, 2, 3);
		PlayerSeat nine = seat(1, 5000, 1, 100, 2, 1, 3, 1, 4, 1);
		PlayerSeat three = seat(2, 5000, 1, 200, 1, 1, 1, 2, 1, 3);
		// Five points each: the higher card, by suit first, wins.
		PlayerSeat tie = seat(3, 5000, 1, 300, 6, 2, 5, 2, 4, 2);
		seats.turnCount = 3;
		assertFalse(seats.settleRound());
		seats.turnCount = 4;
		assertTrue(seats.settleRound());
		assertEquals(95, nine.moneyChange);
		assertEquals(-200, three.moneyChange);
		assertEquals(285, tie.moneyChange);
		assertEquals(-100 + 190 - 300, banker.moneyChange);
	}

	@Test
	public void theBankerNeverLosesMoreThanItsMoney() {
		PlayerSeat banker = seat(0, 150, 0, 0, 1, 0, 2, 0, 3, 0);
		PlayerSeat winner = seat(1, 5000, 1, 400, 4, 0, 5, 1, 9, 1);
		seats.turnCount = 2;
		assertTrue(seats.settleRound());
		assertEquals(380, winner.moneyChange);
		assertEquals(-150, banker.moneyChange);
	}
}
