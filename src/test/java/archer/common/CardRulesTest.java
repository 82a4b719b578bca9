/*
 * Checks the shared card model without Android: one-byte encoding of cards and dominoes, then each
 * game's hand class, built through deal and checked for its type, value, order or search result.
 * deal is public and static so that the table rule tests in other packages build hands the same
 * way.
 */
package archer.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Card encoding and the hand rules of the card games. */
public class CardRulesTest {

	/** Fills a hand through addCard from rank/suit pairs (the table rule tests use it too). */
	public static <T extends CardList> T deal(T hand, int... rankSuit) {
		// Values are read two at a time as rank then suit, so the array needs an even length; an
		// odd one fails on its last index.
		for (int i = 0; i < rankSuit.length; i += 2) {
			hand.addCard(new Card((byte) rankSuit[i], (byte) rankSuit[i + 1]));
		}
		return hand;
	}

	@Test
	public void cardsAndDominoesEncodeIntoOneByteAndBack() {
		// encode packs a rank and a suit into one byte, and decode gives back a card with the same
		// rank and suit; dominoes keep their two values the same way.
		assertEquals(23, new Card((byte) 5, (byte) 3).encode());
		Card card = Card.decode((byte) 23);
		assertTrue(card.matches((byte) 5, (byte) 3));
		Domino domino = Domino.decode(new Domino((byte) 2, (byte) 3).encode());
		assertTrue(domino.matches((byte) 2, (byte) 3));
	}

	@Test
	public void tienLenCombinationsAndWhatBeatsThem() {
		CardCombination pairOfFives = deal(new CardCombination(), 5, 0, 5, 1);
		CardCombination pairOfFours = deal(new CardCombination(), 4, 2, 4, 3);
		assertEquals(2, pairOfFives.getComboType());
		// A run dealt out of order, 5-3-4, is still type 5, while two unrelated cards give type 0.
		assertEquals(5, deal(new CardCombination(), 5, 0, 3, 1, 4, 2).getComboType());
		assertEquals(0, deal(new CardCombination(), 5, 0, 9, 1).getComboType());
		assertTrue(pairOfFives.beats(pairOfFours));
		assertFalse(pairOfFours.beats(pairOfFives));
		CardCombination fourNines = deal(new CardCombination(), 9, 0, 9, 1, 9, 2, 9, 3);
		// Four of a kind beats a single two, but a pair cannot answer a single card.
		assertTrue(fourNines.beats(deal(new CardCombination(), 2, 3)));
		assertFalse(pairOfFives.beats(deal(new CardCombination(), 4, 0)));
		// The weakest pair that still wins is offered.
		CardCombination hand = deal(new CardCombination(), 6, 0, 6, 1, 8, 0, 8, 2, 3, 1);
		// Of the sixes and the eights, findResponse offers the sixes, the lowest pair that still
		// beats the fives.
		CardCombination response = hand.findResponse(pairOfFives);
		assertEquals(2, response.size());
		assertEquals(6, response.get(0).rank);
	}

	@Test
	public void xiDzachValues() {
		// Two aces give 30 and an ace with a king 29; the 10-9-5 hand, over 21, reports 10, and
		// five low cards totalling 14 report 28.
		assertEquals(30, deal(new BlackjackHand(), 1, 0, 1, 1).bestValue());
		assertEquals(29, deal(new BlackjackHand(), 1, 0, 13, 1).bestValue());
		assertEquals(10, deal(new BlackjackHand(), 10, 0, 9, 1, 5, 2).bestValue());
		assertEquals(28, deal(new BlackjackHand(), 2, 0, 3, 1, 4, 2, 2, 1, 3, 3).bestValue());
		BlackjackHand twenty = deal(new BlackjackHand(), 10, 0, 13, 1);
		assertEquals(1, twenty.compareHands(deal(new BlackjackHand(), 10, 2, 8, 1)));
	}

	@Test
	public void baCayPointsAndPokerHandTypes() {
		// Seven, eight and king score 5.
		assertEquals(5, deal(new PointHand2(), 7, 0, 8, 1, 13, 2).pointTotal());
		// handType gives 7 for four nines with a kicker, 5 for five cards all of suit 1, and 4 for
		// the run from ten to ace.
		assertEquals(7, deal(new CardHand(), 9, 0, 9, 1, 9, 2, 9, 3, 4, 0).handType());
		assertEquals(5, deal(new CardHand(), 2, 1, 6, 1, 9, 1, 11, 1, 4, 1).handType());
		assertEquals(4, deal(new CardHand(), 10, 0, 11, 1, 12, 2, 13, 3, 1, 0).handType());
	}

	@Test
	public void xamBombsAndPairRunsBeatTwos() {
		Hand2 threePairs = deal(new Hand2(), 5, 0, 5, 1, 6, 0, 6, 2, 7, 1, 7, 3);
		// Three consecutive pairs are type 6: they beat one two but not a pair of twos, which four
		// eights do beat.
		assertEquals(6, threePairs.getType());
		assertTrue(threePairs.beats(deal(new Hand2(), 2, 3)));
		assertFalse(threePairs.beats(deal(new Hand2(), 2, 0, 2, 1)));
		Hand2 bomb = deal(new Hand2(), 8, 0, 8, 1, 8, 2, 8, 3);
		assertTrue(bomb.beats(deal(new Hand2(), 2, 0, 2, 1)));
		// Runs of the same ranks are ordered by suit; here the first, whose jack has the higher
		// suit, wins.
		assertTrue(deal(new Hand2(), 9, 2, 10, 0, 11, 1).beats(deal(new Hand2(), 9, 0, 10, 1, 11, 0)));
	}

	@Test
	public void pokerBestHandsAndMauBinhFouledSets() {
		// classify looks at all seven cards: nine to king of suit 1 give 8 despite the two twos,
		// and three nines with two fours give 6.
		assertEquals(8, deal(new Hand(), 9, 1, 10, 1, 11, 1, 12, 1, 13, 1, 2, 0, 2, 3).classify());
		assertEquals(6, deal(new Hand(), 9, 1, 9, 2, 9, 0, 4, 1, 4, 3, 2, 0, 7, 3).classify());
		PokerHand flush = deal(new PokerHand(), 2, 1, 6, 1, 9, 1, 11, 1, 4, 1);
		// A flush beats the straight from ten to ace.
		assertTrue(flush.beats(deal(new PokerHand(), 10, 0, 11, 1, 12, 2, 13, 3, 1, 0)));
		// Three pairs: the kicker is the third pair's card, above the lone 2.
		Hand twoPairs = deal(new Hand(), 13, 0, 13, 1, 12, 0, 12, 1, 9, 2, 9, 3, 2, 1).selectBest();
		assertEquals(5, twoPairs.size());
		assertTrue(twoPairs.stream().noneMatch(card -> card.rank == 2));
		// A six-high straight beats the ace-low one, whose five is its highest card.
		assertEquals(1, deal(new CardHand(), 2, 0, 3, 1, 4, 2, 5, 3, 6, 0).compareHands(deal(new CardHand(), 1, 1, 2, 2, 3, 3, 4, 0, 5, 1)));
		assertEquals(-1, deal(new CardHand(), 1, 1, 2, 2, 3, 3, 4, 0, 5, 1).compareHands(deal(new CardHand(), 2, 0, 3, 1, 4, 2, 5, 3, 6, 0)));
		// Front trips above a middle pair above a back high card: the set is fouled.
		ThreeHandSet set = deal(new ThreeHandSet(), 9, 0, 9, 1, 9, 2, 4, 0, 4, 1, 6, 2, 8, 3, 11, 0, 2, 1, 5, 2, 7, 3, 10, 0, 13, 1);
		assertTrue(set.isWinning());
	}

	@Test
	public void phomMeldsKeepEatenCardsAndScoreTheRest() {
		TileHand hand = deal(new TileHand(), 3, 0, 3, 1, 3, 2, 7, 0, 8, 0, 9, 0, 11, 0, 12, 1, 1, 2);
		// With the second three marked as eaten, checkWin passes; the best arrangement melds the
		// threes and the 7-8-9 of suit 0, leaving ace, jack and queen for 1 + 11 + 12.
		hand.get(1).extraData = 1;
		assertTrue(hand.checkWin());
		hand.findBestArrangement();
		assertEquals(1 + 11 + 12, hand.bestScore);
		TileHand stray = deal(new TileHand(), 3, 0, 3, 1, 3, 2, 7, 0, 8, 0, 9, 0, 11, 0, 12, 1, 1, 2);
		// The same cards with the mark on the first three instead fail checkWin.
		stray.get(0).extraData = 1;
		assertFalse(stray.checkWin());
	}
}
