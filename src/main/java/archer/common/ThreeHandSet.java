/*
 * Treats its 13 cards as three consecutive hands at indexes 0-2, 3-7 and 8-12. getHand rebuilds
 * one of them as a sorted CardHand on each call, and isWinning compares neighbouring hands through
 * CardHand.compareHands.
 */
package archer.common;

// set of three hands (3, 5 and 5 cards) organized in ordered list
@SuppressWarnings("serial")
public final class ThreeHandSet extends CardList {
	// base points for the given hand type
	public static int basePoints(int handType) {
		// Types 1 to 4 give 18, type 5 gives 39, type 6 gives 78, and every other type gives 0.
		int p = 0;
		switch (handType) {
			case 1:
			case 2:
			case 3:
			case 4:
				p = 18;
				break;
			case 5:
				p = 2 * 18 + 3;
				break;
			case 6:
				p = 4 * 18 + 6;
				break;
		}
		return p;
	}

	int[] firstSide = new int[2];
	int[] secondSide = new int[2];
	int[] rankHistogram = new int[15];

	public final CardHand getHand(int handIndex) {
		CardHand h = new CardHand();
		// Slice boundaries for the three hands: handIndex must be 0, 1 or 2, and the set must hold
		// at least 13 cards.
		int[] sts = new int[] { 0, 3, 8, 13 };
		for (int i = sts[handIndex]; i < sts[handIndex + 1]; i++)
			h.addCard(get(i));
		return h;
	}

	public final boolean isWinning() {
		CardHand h1 = getHand(0);
		CardHand h2 = getHand(1);
		CardHand h3 = getHand(2);
		// True when the first hand is stronger than the second or the second is stronger than the
		// third.
		boolean b = h1.compareHands(h2) > 0 || h2.compareHands(h3) > 0;
		return b;
	}
}
