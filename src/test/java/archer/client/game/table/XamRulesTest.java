/*
 * Checks the Xam money rules of GameTableState with a stake of 10. Each test adds seats with set
 * money, deals cards through CardRulesTest.deal, calls a settlement method and reads each seat's
 * moneyChange. The winner always receives 95% of what was collected, rounded down.
 */
package archer.client.game.table;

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
import archer.common.CardCombination;

/** Xam money rules of the round state (GameTableState): what losers, a bao and a chopped hand pay. */
@RunWith(RobolectricTestRunner.class)
public class XamRulesTest {

	@Rule
	public final TableTextures textures = new TableTextures();

	private GameTableState state;

	@Before
	public void openTable() {
		state = new GameTableState();
		// Sets the stake to 10, which every amount below is a multiple of.
		state.setMode(10);
	}

	private PlayerSeat seat(int index, int money) {
		state.addSlot(null, TableTextures.player(index, money));
		return state.getHand(index);
	}

	/**
	 * Takes flat rank, suit pairs, so (3, 0, 4, 1) is two cards.
	 */
	private static CardCombination cards(int... rankSuit) {
		return deal(new CardCombination(), rankSuit);
	}

	@Test
	public void losersPayPerCardLeftOrTwentyStakesForAnUntouchedHandOrOnlyTwos() {
		PlayerSeat winner = seat(0, 5000), three = seat(1, 5000), untouched = seat(2, 5000), twos = seat(3, 150);
		three.players = cards(3, 0, 4, 1, 9, 2);
		untouched.players = cards(3, 1, 4, 2, 5, 0, 6, 0, 7, 0, 8, 0, 9, 0, 10, 0, 11, 0, 12, 0);
		twos.players = cards(2, 0, 2, 1);
		state.settleScores(winner, null);
		// Three cards left cost 3 × 10 = 30; the untouched ten-card hand pays 20 stakes.
		assertEquals(-30, three.moneyChange);
		assertEquals(-200, untouched.moneyChange);
		// Owes 200 but has only 150.
		assertEquals(-150, twos.moneyChange);
		// The winner collects 30 + 200 + 150 = 380, and 95% of that is 361.
		assertEquals(361, winner.moneyChange);
	}

	@Test
	public void aSeatThatMustPayForAllPaysEveryLossAndAfterABaoEachLoserPaysTwentyStakes() {
		PlayerSeat winner = seat(0, 5000), payer = seat(1, 5000), other = seat(2, 5000);
		payer.players = cards(3, 0);
		other.players = cards(4, 0, 5, 0);
		state.settleScores(winner, payer);
		assertEquals(-30, payer.moneyChange);
		assertEquals(0, other.moneyChange);
		// The payer covers its own 10 and the other seat's 20, 30 in total, and the winner gets
		// 95% of 30 = 28.5, rounded down to 28.
		assertEquals(28, winner.moneyChange);

		// After seat 0 declares bao, every loser pays 20 stakes. The new values replace the
		// earlier ones rather than adding to them.
		state.recordAction(0, true);
		state.settleScores(winner, null);
		assertEquals(-200, payer.moneyChange);
		assertEquals(-200, other.moneyChange);
		assertEquals(380, winner.moneyChange);
	}

	@Test
	public void aFourOfAKindChargesThePreviousHandAndABrokenBaoPaysForEveryone() {
		PlayerSeat first = seat(0, 5000), chopped = seat(1, 5000), chopper = seat(2, 5000), bao = seat(3, 400);
		state.setCurrentTurn(1);
		assertFalse(state.setPlayedCards(cards(2, 0)));
		state.currentIndex = 2;
		assertFalse(state.setPlayedCards(cards(7, 0, 7, 1, 7, 2, 7, 3)));
		assertTrue(state.settleRound());
		assertEquals(-140, chopped.moneyChange);
		// The chopper gets 95% of 140 = 133.
		assertEquals(133, chopper.moneyChange);

		// Once a seat has declared bao, a play by any other seat ends the round, and the bao seat
		// pays twenty stakes for each other seat, up to its money.
		state.recordAction(3, true);
		state.currentIndex = 0;
		assertTrue(state.setPlayedCards(cards(8, 0, 8, 1)));
		state.settleLoser(first);
		// Three other seats × 200 = 600 is owed, capped at the bao seat's 400; the first seat gets
		// 95% of 400 = 380.
		assertEquals(-400, bao.moneyChange);
		assertEquals(380, first.moneyChange);
	}

	@Test
	public void aCheaterPaysTheDebtToEachSeatStillInTheGame() {
		PlayerSeat cheater = seat(0, 5000), other = seat(1, 5000), away = seat(2, 5000);
		seat(3, 5000);
		// Seat 2 is set to state 2 and counted out by recount, so the fine goes only to seats 1
		// and 3: 2 × 100 = 200, with 95 each received.
		away.setState(2);
		state.recount();
		state.applyPunishment(0, 100);
		assertEquals(-200, cheater.moneyChange);
		assertEquals(95, other.moneyChange);
		assertEquals(0, away.moneyChange);
	}
}
