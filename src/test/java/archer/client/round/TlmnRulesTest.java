package archer.client.round;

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
import archer.common.Hand2;

/** Tien len mien Nam rules of the round (Round): which hands may be played and what each place and penalty pays. */
@RunWith(RobolectricTestRunner.class)
public class TlmnRulesTest {

	@Rule
	public final TableTextures textures = new TableTextures();

	private Round round;

	@Before
	public void openTable() {
		round = new Round();
		round.setMode(100);
	}

	private PlayerSeat seat(int index, int money) {
		round.addSlot(null, TableTextures.player(index, money));
		return round.seatAt(index);
	}

	private static Hand2 hand(int... rankSuit) {
		return deal(new Hand2(), rankSuit);
	}

	@Test
	public void eachPlaceIsPaidByTheSeatsAtTurnStartLessFivePercent() {
		PlayerSeat[] seats = { seat(0, 5000), seat(1, 5000), seat(2, 5000), seat(3, 5000) };
		round.beginTurn(0);
		int[] pay = { 380, 285, 95, 0 };
		for (int place = 0; place < 4; place++) {
			seats[place].setCount(place);
			round.scoreByRank(seats[place]);
			assertEquals(pay[place], seats[place].moneyChange);
		}
		// Three seats at the turn's start: second place gets two stakes, third nothing.
		round.removeSlot(3);
		round.beginTurn(0);
		round.scoreByRank(seats[1]);
		assertEquals(190, seats[1].moneyChange);
		round.scoreByRank(seats[2]);
		assertEquals(0, seats[2].moneyChange);
	}

	@Test
	public void aTwoIsChoppedByThreePairsOrABombAndPaysByItsColour() {
		PlayerSeat first = seat(0, 5000), chopper = seat(1, 5000), poor = seat(2, 150), bomber = seat(3, 5000);
		round.beginTurn(0);
		round.resetRound();
		// An open round takes any combination, but no loose cards.
		assertFalse(round.canPlay(hand(5, 0, 9, 1)));
		Hand2 blackTwo = hand(2, 3);
		assertTrue(round.canPlay(blackTwo));
		round.startHand(blackTwo);

		round.currentIndex = 1;
		assertFalse(round.canPlay(hand(7, 0, 7, 1)));
		Hand2 threePairs = hand(4, 0, 4, 1, 5, 0, 5, 1, 6, 0, 6, 1);
		assertTrue(round.canPlay(threePairs));
		round.startHand(threePairs);
		// A black two costs one stake, 95% of it to the chopper.
		assertTrue(round.settleLeader());
		assertEquals(-100, first.moneyChange);
		assertEquals(95, chopper.moneyChange);

		// A red two costs two stakes, but never more than the money left.
		round.currentIndex = 2;
		round.startHand(hand(2, 1));
		round.currentIndex = 3;
		round.startHand(hand(9, 0, 9, 1, 9, 2, 9, 3));
		assertTrue(round.settleLeader());
		assertEquals(-150, poor.moneyChange);
		assertEquals(142, bomber.moneyChange);
	}

	@Test
	public void leftoverTwosAndFoursPayThePlaceAboveAndALeftoverThreeOfSpadesPaysEveryone() {
		PlayerSeat[] seats = { seat(0, 5000), seat(1, 5000), seat(2, 5000), seat(3, 5000) };
		for (int place = 0; place < 4; place++) {
			seats[place].setCount(place);
		}
		// A red two 2, a black two 1, four of a kind 2: five stakes to third place.
		seats[3].players = hand(2, 1, 2, 3, 5, 0, 5, 1, 5, 2, 5, 3);
		assertTrue(round.transferToPrev(seats[3]));
		assertEquals(-500, seats[3].moneyChange);
		assertEquals(475, seats[2].moneyChange);
		assertEquals(0, seats[1].moneyChange);

		// One stake per other seat; the 95% is shared out evenly.
		seats[2].players = hand(3, 3);
		assertTrue(round.payAllOthers(seats[2]));
		assertEquals(-300, seats[2].moneyChange);
		assertEquals(95, seats[0].moneyChange);
		assertEquals(95, seats[3].moneyChange);
		seats[1].players = hand(3, 0);
		assertFalse(round.payAllOthers(seats[1]));
	}
}
