package org.network.stub;

import static archer.common.CardRulesTest.deal;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import archer.common.Hand2;

/**
 * The Tien len penalties the stand-in settles as the table does (Round), on hands laid out card by
 * card (rank, suit; suit 3 is the fourth): each seat has 10,000 and the bet is 100, so the stake is 200.
 */
public class TlmnPenaltyTest {

	private Table table;
	private TlmnHand hand;

	/** Deals the seats their cards; the first seat plays first. */
	private void layOut(int[]... cards) {
		table = new Table(4, (byte) 1, (byte) 0, 4, 100);
		for (int i = 0; i < cards.length; i++) {
			table.seats[i] = new Table.Seat(i, new Account("p" + i, "", 10000), null);
		}
		hand = new TlmnHand(table);
		table.hand = hand;
		for (int i = 0; i < cards.length; i++) {
			hand.hands[i] = deal(new Hand2(), cards[i]);
		}
		hand.dealtOut();
		hand.turn = 0;
	}

	/** The seat in turn plays the cards; none is a pass. */
	private void play(int... rankSuit) {
		hand.play(deal(new Hand2(), rankSuit));
	}

	private void assertMoney(int... money) {
		assertNull(table.hand);
		int[] held = new int[money.length];
		for (int i = 0; i < money.length; i++) {
			held[i] = table.seats[i].account.money;
		}
		assertArrayEquals(money, held);
	}

	private static int[] cards(int... rankSuit) {
		return rankSuit;
	}

	@Test
	public void aSeatStillHoldingAllItsCardsWhenTheFirstGoesOutPaysTwoBetsAndLeavesThePlay() {
		layOut(cards(5, 0, 7, 0), cards(3, 3, 3, 2, 4, 3, 4, 2, 6, 3, 6, 2, 8, 3, 8, 2, 9, 3, 10, 3, 11, 3, 12, 3, 13, 3),
				cards(6, 0, 9, 0, 10, 0));
		play(5, 0);
		play();
		play(6, 0);
		play(7, 0);
		// The third seat alone is left in play: it takes second place, the cóng seat none.
		assertMoney(10000 - 200 + 380 + 190, 10000 - 200 - 200, 10000 - 200 + 190);
	}

	@Test
	public void goingOutOnTheThreeOfTheFourthSuitTakesABetOfEachOtherSeat() {
		layOut(cards(2, 0, 3, 3), cards(5, 0, 6, 0, 8, 0));
		play(2, 0);
		play();
		play(3, 3);
		assertMoney(10000 - 200 + 380 + 95, 10000 - 200 - 100);
	}

	@Test
	public void aChopIsPaidByThePlayItBeatOneBetForAFirstOrFourthSuitSingleElseTwo() {
		// The round closes on three pairs over a two of the second suit: 2 bets.
		layOut(cards(2, 1, 9, 0), cards(3, 3, 3, 2, 4, 3, 4, 2, 5, 3, 5, 2, 13, 0));
		play(2, 1);
		play(3, 3, 3, 2, 4, 3, 4, 2, 5, 3, 5, 2);
		play();
		play(13, 0);
		assertMoney(10000 - 200 - 200, 10000 - 200 + 190 + 380);
		// Going out on three pairs over a two of the fourth suit, the hand's end settles it: 1 bet.
		layOut(cards(2, 3, 9, 0), cards(3, 3, 3, 2, 4, 3, 4, 2, 5, 3, 5, 2));
		play(2, 3);
		play(3, 3, 3, 2, 4, 3, 4, 2, 5, 3, 5, 2);
		assertMoney(10000 - 200 - 100, 10000 - 200 + 380 + 95);
	}

	@Test
	public void theLastSeatLeftWithOnlyTheThreeOfTheFourthSuitPaysABetToEachOtherSeat() {
		layOut(cards(5, 0), cards(6, 0), cards(3, 3));
		play(5, 0);
		play(6, 0);
		// 2 bets paid, less 5%, shared by the two others: 95 each.
		assertMoney(10000 - 200 + 380 + 95, 10000 - 200 + 190 + 95, 10000 - 200 - 200);
	}
}
