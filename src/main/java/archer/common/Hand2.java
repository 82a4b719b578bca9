package archer.common;

import java.util.Iterator;

/**
 * Rank hierarchy: 3<4<5<6<7<8<9<10<J<Q<K<A<2
 * 
 * Cards are kept sorted by rank and suit.
 */
public final class Hand2 extends CardList {
	/**
	 * Maps ranks onto 0..12 in strength order: 3→0, 13→10, 1→11, 2→12. The +13 keeps the value
	 * non-negative for ranks 1 and 2, since Java's % keeps the sign of a negative left side.
	 */
	private static byte toRankIndex(byte rank) {
		return (byte) ((rank - 3 + 13) % 13);
	}

	/**
	 * Inverse of toRankIndex. Index 10 gives 13 % 13 = 0, which is turned back into rank 13.
	 */
	private static byte fromRankIndex(byte rankIndex) {
		byte rank = (byte) ((rankIndex + 3) % 13);
		if (rank == 0)
			return (byte) 13;
		return rank;
	}

	/**
	 * Suits 0, 1 and 2 sort as 1 to 3; any other suit value sorts lowest, as 0.
	 */
	private static byte suitOrder(byte suit) {
		switch (suit) {
		case 0:
			return (byte) 1;
		case 1:
			return (byte) 2;
		case 2:
			return (byte) 3;
		default:
			return 0;
		}
	}

	/**
	 * Orders cards by rank, then by suit.
	 */
	private static boolean isLowerCard(Card a, Card b) {
		// Strict, so a card is never lower than an equal card. && binds tighter than ||, so the
		// suit test applies only when ranks are equal.
		if ((toRankIndex(a.rank) < toRankIndex(b.rank))
				|| (toRankIndex(a.rank) == toRankIndex(b.rank))
				&& (suitOrder(a.suit) < suitOrder(b.suit))) {
			return true;
		}
		return false;
	}

	@Override
	public final void addCard(Card card) {
		for (int i = 0; i < this.size(); i++) {
			if (!isLowerCard(this.get(i), card)) {
				add(i, card);
				return;
			}
		}
		add(card); // Larger than all.
	}

	private boolean isSingle() {
		if (size() == 1)
			return true;
		return false;
	}

	private boolean isPair() {
		if (size() != 2)
			return false;
		return get(0).rank == get(1).rank;
	}

	public final boolean isBomb() {
		if (size() == 4) {
			for (int i = 1; i < 4; i++) {
				if (get(0).rank != get(i).rank) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	private boolean isPairSequence() {
		// Even number of cards
		if (size() % 2 == 1)
			return false;
		// Highest card is 2
		if (get(size() - 1).rank == 2)
			return false;

		// All cards are of pairs
		for (int i = 0; i < size() / 2; i++) {
			if (get(2 * i).rank != get(2 * i + 1).rank)
				return false;
		}
		// All pairs are consecutive
		for (int i = 1; i < size() / 2; i++) {
			// Compares the first card of each pair, so each pair must step up by exactly one rank
			// index.
			if (toRankIndex(get(2 * i - 2).rank) + 1 != toRankIndex(get(2 * i).rank)) {
				return false;
			}
		}
		return true;
	}

	public final boolean isThreePairs() {
		return size() == 6 && isPairSequence();
	}

	public final boolean isFourPairs() {
		return size() == 8 && isPairSequence();
	}

	private boolean isSingleTwo() {
		return isSingle() && get(0).rank == 2;
	}

	private boolean isPairOfTwos() {
		return isPair() && get(0).rank == 2;
	}

	/**
	 * @return the type of the hand, or 0 if it is no valid combination
	 */
	public final byte getType() {
		if (isSingle())
			return 1; // single
		if (isPair())
			return 2; // pair
		if (size() == 3 && get(0).rank == get(1).rank
				&& get(0).rank == get(2).rank) {
			return 3; // triple
		}
		if (isBomb())
			return 4; // bomb

		// A serial needs at least three cards of consecutive rank indexes with no repeated rank,
		// and must not end in a 2. Four equal cards are caught as a bomb first.
		boolean isSerialBy1 = size() >= 3;
		if (isSerialBy1) {
			// Highest card is 2
			if (get(size() - 1).rank == 2)
				isSerialBy1 = false;

			for (int i = 1; i < size(); i++) {
				if (toRankIndex(get(i - 1).rank) + 1 != toRankIndex(get(i).rank)) {
					isSerialBy1 = false;
					break;
				}
			}
		}
		if (isSerialBy1)
			return 5; // serial
		if (isThreePairs())
			return 6; // three consecutive pairs
		if (isFourPairs())
			return 7; // four consecutive pairs
		if (size() == 10 && isPairSequence()) {
			return 8; // five consecutive pairs
		}

		// Six pairs need not be consecutive and may include 2s.
		boolean isSixPairs = size() == 12;
		if (isSixPairs) {
			for (int i = 0; i < size() / 2; i++) {
				if (get(2 * i).rank != get(2 * i + 1).rank) {
					isSixPairs = false;
					break;
				}
			}
		}
		if (isSixPairs)
			return 9; // six pairs

		return 0;
	}

	/**
	 * @return: An array each element is the number of cards with that Rank
	 *          index. Rank 3: index 0; Rank 2: index 12.
	 */
	private int[] countByRank() {
		int[] result = new int[14];
		Iterator<Card> iterator = this.iterator();
		while (iterator.hasNext()) {
			result[toRankIndex(iterator.next().rank)]++;
		}
		return result;
	}

	/**
	 * 
	 * @param handToBeat
	 *            Ván bài đang được đánh tới
	 */
	public final Hand2 findBeatingHand(Hand2 handToBeat) {
		// Returns an empty hand when nothing beats handToBeat, or when its type has no branch here
		// (bombs, pair sequences, six pairs, invalid hands).
		Hand2 result = new Hand2();
		if (handToBeat == null)
			return result;

		switch (handToBeat.getType()) {
		case 1:
			result = new Hand2();
			for (Card c : this) {
				if (isLowerCard(handToBeat.get(0), c)) {
					/*
					 * Const cards in the hand list. Should build new cards with
					 * the same attributes so that there is no mismatch between
					 * hand2 and the game and no mutual effect in the future.
					 */
					result.add(new Card(c.rank, c.suit));
					break;
				}
			}
			byte rank = handToBeat.get(0).rank;
			break;
		case 2:
			/*
			 * Loop upwards from the rank of the pair of cards in the hand to
			 * be beat.
			 */
			int[] rankCount = countByRank();
			// Starts at the pair's own rank because a same-rank pair can still win on its top
			// card; beats decides.
			for (int i = toRankIndex(handToBeat.get(0).rank); i < 13; i++) {
				if (rankCount[i] >= 2) {
					rank = fromRankIndex((byte) i);

					result = new Hand2();
					for (Card c : this) {
						if (c.rank != rank)
							continue;
						result.add(new Card(c.rank, c.suit));
						if (result.size() == 2)
							break;
					}

					if (result.beats(handToBeat))
						return result;
				}
			}

			rank = handToBeat.get(0).rank;
			result = new Hand2();
			break;
		case 3:
			/*
			 * Loop from the stronger rank than that of the triple of cards in
			 * the hand to be beat. Higher rank but tripled.
			 */
			rankCount = countByRank();
			// Starts one rank above, since only a higher triple can win.
			for (int i = toRankIndex(handToBeat.get(0).rank) + 1; i < 13; i++) {
				if (rankCount[i] >= 3) {
					rank = fromRankIndex((byte) i);

					result = new Hand2();
					for (Card c : this) {
						if (c.rank != rank)
							continue;

						result.add(new Card(c.rank, c.suit));
						if (result.size() == 3)
							return result;
					}
					return null;
				}
			}
			result = new Hand2();
			break;
		case 5:
			int length = handToBeat.size();
			for (int i = handToBeat.get(0).rank; i < 16 - length; i++) {
				byte lowestOfSerial = toRankIndex((byte) i);
				// Keeps the serial's top index at 11 or below, so it never includes a 2.
				if (lowestOfSerial + length <= 12) {
					int largestOfSerial = lowestOfSerial + length - 1;

					result = new Hand2();
					for (int j = 0; j < this.size(); j++) {
						if (toRankIndex(get(j).rank) == lowestOfSerial) {
							result.add(new Card(get(j).rank, get(j).suit));
							lowestOfSerial++;
							if (lowestOfSerial > largestOfSerial)
								break;
						}
					}
					// Not every rank of the serial is in this hand
					if (lowestOfSerial <= largestOfSerial)
						result = null;
				} else {
					result = null;
				}
				if (result != null) {
					// At the same starting rank the new top card must win on suit, so the
					// highest-suit card of that rank replaces it before beats is checked.
					if (i == handToBeat.get(0).rank) {
						// Use the strongest card of the highest rank
						for (int j = this.size() - 1; j >= 0; j--) {
							if (get(j).rank == result.get(result.size() - 1).rank) {
								result.remove(result.size() - 1);
								result.add(new Card(get(j).rank, get(j).suit));
								break;
							}
						}
						if (!result.beats(handToBeat))
							continue;
					}
					return result;
				}
			}
			result = new Hand2();

			break;
		}
		return result;
	}

	/**
	 * True if the highest card of this hand is lower than the highest card of
	 * the other hand.
	 */
	private boolean isHigherThan(Hand2 other) {
		// Callers negate this: !isHigherThan(other) means this hand's top card is not below the
		// other's.
		return isLowerCard(this.get(size() - 1), other.get(other.size() - 1));
	}

	public final boolean beats(Hand2 other) {
		if (getType() == 0)
			return false;

		boolean beats = false;
		// Three pairs, bombs and four pairs can beat a single 2 or other special hands of a
		// different size. Every other win needs the same size and type and a higher top card.
		if (isThreePairs()) {
			beats = other.isSingleTwo()
					|| (other.isThreePairs() && !this.isHigherThan(other));
		} else if (isBomb()) {
			beats = other.isSingleTwo() || other.isPairOfTwos()
					|| other.isThreePairs()
					|| (other.isBomb() && !this.isHigherThan(other));
		} else if (this.isFourPairs()) {
			beats = other.isSingleTwo() || other.isPairOfTwos()
					|| other.isThreePairs() || other.isBomb()
					|| (other.isFourPairs() && !this.isHigherThan(other));
		}

		if (beats)
			return true;

		if (size() != other.size())
			return false;

		// Same type, larger than.
		if (getType() == other.getType()) {
			beats = !this.isHigherThan(other);
		}
		return beats;
	}

	public final int getBonusScore() {
		int r = 0;
		int[] rankCount = countByRank();
		for (Card card : this) {
			if (card.rank == 2) {
				r++;
				if (card.suit == Card.SUIT_SECOND || card.suit == Card.SUIT_THIRD)
					r++;
			}
		}
		// Each four-of-a-kind from 3 through A adds 2; four 2s are not counted here. Example: the
		// 2 of SUIT_SECOND plus four 5s scores 1 + 1 + 2 = 4.
		for (int i = 0; i < 12; i++) {
			if (rankCount[i] == 4)
				r += 2;
		}
		// Adds 2 once if any three consecutive ranks below 2 each hold at least two cards; windows
		// start at indexes 0 to 9.
		for (int i = 0; i <= 9; i++) {
			boolean found = true;
			for (int j = i; j < i + 3; j++) {
				if (rankCount[j] < 2) {
					found = false;
					break;
				}
			}
			if (found)
				return r + 2;
		}
		return r;
	}

	/**
	 * Checks whether the hand is the single 3 of the fourth suit.
	 */
	public final boolean isSpecialSingle() {
		return size() == 1 && this.get(0).rank == 3
				&& this.get(0).suit == Card.SUIT_FOURTH;
	}
}
