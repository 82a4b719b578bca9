package archer.client.game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.table.TableTextures;
import archer.common.Card;
import archer.common.TileHand;

/** Phom money and move rules of the table state (GameState): what each seat pays and which cards may move. */
@RunWith(RobolectricTestRunner.class)
public class PhomRulesTest {

	@Rule
	public final TableTextures textures = new TableTextures();

	private GameState state;

	@Before
	public void openTable() {
		state = new GameState();
		state.setMode(100);
	}

	private SlotScene seat(int index, int money) {
		state.addSlot(null, TableTextures.player(index, money));
		return state.getSeat(index);
	}

	private static TileHand hand(int... rankSuitState) {
		TileHand hand = new TileHand();
		for (int i = 0; i < rankSuitState.length; i += 3) {
			Card card = new Card((byte) rankSuitState[i], (byte) rankSuitState[i + 1]);
			card.state = (byte) rankSuitState[i + 2];
			hand.addCard(card);
		}
		return hand;
	}

	@Test
	public void roundEndChargesOneStakePerPlaceFourWithoutAMeldAndNeverMoreThanTheMoneyLeft() {
		SlotScene first = seat(0, 5000), second = seat(1, 5000), third = seat(2, 150), noMeld = seat(3, 5000);
		first.pendingIndex = 5;
		second.pendingIndex = 12;
		third.pendingIndex = 20;
		noMeld.pendingIndex = 9999;
		state.settleScores();
		assertEquals(-100, second.moneyChange);
		// Third place owes 200 but has only 150.
		assertEquals(-150, third.moneyChange);
		assertEquals(-400, noMeld.moneyChange);
		// The winner takes the 650 collected, less 5%.
		assertEquals(617, first.moneyChange);
		assertEquals(5617, first.getScore());
	}

	@Test
	public void equalPointsRankTheSeatNearerAfterTheTurnFirst() {
		SlotScene winner = seat(0, 5000), one = seat(1, 5000), two = seat(2, 5000);
		winner.pendingIndex = 3;
		one.pendingIndex = 10;
		two.pendingIndex = 10;
		state.currentTurn = 2;
		state.settleScores();
		assertEquals(-100, two.moneyChange);
		assertEquals(-200, one.moneyChange);
		assertEquals(285, winner.moneyChange);
	}

	@Test
	public void takenCardsAreChargedToThePreviousSeatAndGoingOutIsPaidFiveStakesBySeat() {
		SlotScene giver = seat(0, 5000), taker = seat(1, 5000), third = seat(2, 700);
		// The second take costs two stakes; the holder gets 95%.
		taker.moveCount = 2;
		state.applyWinnings(1);
		assertEquals(-200, giver.moneyChange);
		assertEquals(190, taker.moneyChange);
		// In the last round (3 turns of 3 seats played) a take costs four stakes.
		state.playCount = 9;
		state.applyWinnings(1);
		assertEquals(-400, giver.moneyChange);
		assertEquals(380, taker.moneyChange);
		// Going out ("U") charged to one seat: five stakes for each other seat.
		state.transferMoney(1, 0);
		assertEquals(-1000, giver.moneyChange);
		assertEquals(950, taker.moneyChange);
		// Charged to all: five stakes each, capped at each seat's money.
		state.collectFromOthers(1);
		assertEquals(-500, giver.moneyChange);
		assertEquals(-500, third.moneyChange);
		assertEquals(950, taker.moneyChange);
		state.collectFromOthers(0);
		assertEquals(-200, third.moneyChange);
	}

	@Test
	public void onlyALooseCardMayBeDiscardedAndASentCardMustExtendAMeldOfThree() {
		SlotScene mine = seat(0, 5000), other = seat(1, 5000);
		state.setSelectedIndex(0);
		mine.players = hand(3, 0, 0, 4, 0, 0, 5, 0, 0, 7, 0, 0, 7, 1, 0, 9, 3, 0, 13, 2, 0);
		Card taken = new Card((byte) 7, (byte) 2);
		taken.extraData = 1;
		mine.players.addCard(taken);
		state.setState(2);
		assertFalse(state.canDiscard((byte) 9, (byte) 3));
		state.setState(3);
		assertTrue(state.canDiscard((byte) 9, (byte) 3));
		// The taken card can't go, nor a card its meld needs.
		assertFalse(state.canDiscard((byte) 7, (byte) 2));
		assertFalse(state.canDiscard((byte) 7, (byte) 0));
		assertEquals(8, mine.players.size());

		other.loadCards(hand(4, 2, 1, 5, 2, 1, 6, 2, 1, 8, 1, 2, 8, 3, 2));
		// Without a meld of one's own nothing may be sent.
		assertFalse(state.canPlayAt((byte) 7, (byte) 2, 1, 1));
		mine.loadCards(hand(3, 0, 1, 4, 0, 1, 5, 0, 1));
		assertTrue(state.canPlayAt((byte) 7, (byte) 2, 1, 1));
		assertFalse(state.canPlayAt((byte) 7, (byte) 0, 1, 1));
		// A group of two cards can't take a third.
		assertFalse(state.canPlayAt((byte) 8, (byte) 0, 1, 2));
	}
}
