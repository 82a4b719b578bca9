package archer.common;

// poker-style hand of cards kept in ascending rank order
@SuppressWarnings("serial")
public final class CardHand extends CardList {
	private static int rankValue(int rank) {
		// An ace (rank 1) ranks high as 14; every other rank keeps its value, for example king 13.
		return rank == 1 ? 14 : rank;
	}

	/**
	 * The sign is inverted: the result is 1 when c1 ranks lower, 0 when equal and -1 when higher.
	 */
	private static int compareRank(Card c1, Card c2) {
		return rankValue(c1.rank) < rankValue(c2.rank) ? 1
				: rankValue(c1.rank) == rankValue(c2.rank) ? 0 : -1;
	}

	// count per rank value; aces are counted at both 14 and 1
	private int[] rankCounts() {
		// Slots 1..14 are used; an ace counts at both 14 and 1, so the A-2-3-4-5 check can find
		// it.
		int[] r = new int[15];
		for (Card c : this) {
			r[rankValue(c.rank)]++;
			if (c.rank == 1)
				r[1]++;
		}
		return r;
	}

	// get hand type
	// 0: high card, 1: one pair, 2: two pairs, 3: three of a kind,
	// 4: straight, 5: flush, 6: full house, 7: four of a kind,
	// 8: straight flush
	public final int handType() {
		boolean isSanh = false;
		boolean isThung = false;
		int[] rankCounts = rankCounts();

		// A straight needs at least five cards; A-2-3-4-5 is found through the counts at 1..5.
		if (size() >= 5) {
			int[] s = rankCounts();
			boolean matchSanhDai = true;
			for (int i = 1; i <= 5; i++)
				matchSanhDai &= s[i] == 1;

			isSanh = matchSanhDai;

			if (!isSanh) {
				isSanh = true;
				// This relies on the ascending order kept by addCard; an ace sorts last as 14, so
				// here it only completes ten-to-ace.
				for (int i = 1; i < size(); i++) {
					isSanh &= rankValue(get(i - 1).rank) + 1 == rankValue(get(i).rank);
					if (!isSanh)
						break;
				}
			}
		}

		// Suit is used as an index 0..3; a flush needs exactly five cards of one suit.
		int[] f = new int[4];
		for (Card c : this)
			f[c.suit]++;
		for (int c : f)
			if (c == 5) {
				isThung = true;
				break;
			}

		if (isSanh && isThung)
			return 8;
		else if (isSanh)
			return 4;
		else if (isThung)
			return 5;
		else {
			int[] pairs = new int[5];
			// The scan starts at 2 so an ace's extra count at 1 is not counted twice; counts above
			// 4 are skipped.
			for (int i = 2; i < 15; i++) {
				if (rankCounts[i] > 1 && rankCounts[i] < pairs.length) {
					pairs[rankCounts[i]]++;
				}
			}
			// The check order matters: four of a kind, then full house, then three of a kind.
			if (pairs[4] > 0)
				return 7;
			if (pairs[3] > 0 && pairs[2] > 0)
				return 6;
			if (pairs[3] > 0)
				return 3;
			if (pairs[2] > 1)
				return 2;
			if (pairs[2] > 0)
				return 1;
			return 0;
		}
	}

	private int quadRank() {
		int[] rs = rankCounts();
		for (int r = 2; r < 15; r++) {
			if (rs[r] == 4)
				return r;
		}
		return 0;
	}

	private int tripleRank() {
		int[] rs = rankCounts();
		for (int r = 2; r < 15; r++) {
			if (rs[r] == 3)
				return r;
		}
		return 0;
	}

	// rank hand
	// return 1 if this hand is stronger than h, -1 if weaker, 0 if equal
	public final int compareHands(CardHand h) {
		int rank1 = handType();
		int rank2 = h.handType();
		int bResult = 0;

		if (rank1 > rank2)
			bResult = 1;
		else if (rank1 == rank2)
			switch (rank1) {
				case 0:
				case 5:
					int[] rs1 = rankCounts();
					int[] rs2 = h.rankCounts();
					// Ranks are scanned from the highest; the first rank held singly by one hand
					// and absent in the other decides.
					for (int i = 14; i > 1; i--)
						if (rs1[i] == 1 && rs2[i] <= 0) {
							bResult = 1;
							break;
						} else if (rs1[i] <= 0 && rs2[i] == 1) {
							bResult = -1;
							break;
						}
					break;
				case 1:
				case 2:
					int[] rs3 = rankCounts();
					int[] rs4 = h.rankCounts();
					for (int i = 14; i > 1; i--)
						if (rs3[i] == 2 && rs4[i] < 2) {
							bResult = 1;
							break;
						} else if (rs3[i] < 2 && rs4[i] == 2) {
							bResult = -1;
							break;
						}
					// single cards decide only when the pairs are equal
					if (bResult == 0)
						for (int i = 14; i > 1; i--)
							if (rs3[i] == 1 && rs4[i] <= 0) {
								bResult = 1;
								break;
							} else if (rs3[i] <= 0 && rs4[i] == 1) {
								bResult = -1;
								break;
							}
					break;
				case 3:
				case 6:
					// Only the triple's rank is compared; tripleRank returns 0 when there is none.
					int r1 = tripleRank();
					int r2 = h.tripleRank();
					if (r1 > r2)
						bResult = 1;
					else if (r1 != r2)
						bResult = -1;
					break;
				case 4:
				case 8:
					// Hands are sorted ascending, so the last card is the highest; a hand ending in
					// an ace after a five is ace-low, so its five is its highest card.
					Card l1 = get(size() - 1);
					Card l2 = h.get(h.size() - 1);
					if (l1.rank == 1 && get(size() - 2).rank == 5) {
						l1 = get(size() - 2);
					}
					if (l2.rank == 1 && h.get(h.size() - 2).rank == 5) {
						l2 = h.get(h.size() - 2);
					}
					bResult = compareRank(l2, l1);
					break;
				case 7:
					int q1 = quadRank();
					int q2 = h.quadRank();
					if (q1 > q2)
						bResult = 1;
					else if (q1 != q2)
						bResult = -1;
					break;
			}
		else
			bResult = -1;
		return bResult;
	}

	// factor of this hand type at the given hand position, 1 if none
	public final int counterType(int cardType) {
		// This returns the factor for the hand type at the given position, for example four of a
		// kind at position 1 gives 16.
		int t = handType();
		if (t == 3 && cardType == 0)
			return 6;
		if (t == 6 && cardType == 1)
			return 4;
		if (t == 7 && cardType == 2)
			return 8;
		if (t == 7 && cardType == 1)
			return 16;
		if (t == 8 && cardType == 2)
			return 10;
		if (t == 8 && cardType == 1)
			return 20;

		return 1;
	}

	// add card in ascending rank order
	@Override
	public final void addCard(Card c) {
		// Ascending rank value is kept, and a card is inserted before any existing card of equal
		// rank.
		for (int i = 0; i < size(); i++)
			if (compareRank(get(i), c) <= 0) {
				add(i, c);
				return;
			}
		add(c);
	}
}
