package archer.common;

// three-card hand scored by point total
// ordered list
@SuppressWarnings("serial")
public final class PointHand2 extends CardList {
	// sum of card values (10 and above count 0), modulo 10
	public final int pointTotal() {
		int t = 0;
		for (Card c : this) {
			// Ranks above 9 count as 0, so 7, 8 and K give 15 % 10 = 5.
			byte value = c.rank > 9 ? (byte) 0 : c.rank;
			t += value;
		}
		return t % 10;
	}

	// get hand objective
	// 0: none, 1: all face cards, 2: sanh, 3: sam
	public final int comboType() {
		// This relies on the ascending order from addCard and needs at least three cards; A-Q-K
		// counts as a straight because the ace sorts first.
		boolean ba_sam = get(0).rank == get(1).rank && get(0).rank == get(2).rank;
		boolean ba_sanh = get(0).rank + 1 == get(1).rank && get(0).rank + 2 == get(2).rank
				|| get(0).rank == 1 && get(1).rank == 12 && get(2).rank == 13;

		boolean all_combo = true;
		for (Card c : this)
			if (c.rank < 11) {
				all_combo = false;
				break;
			}
		return ba_sam ? 3 : ba_sanh ? 2 : all_combo ? 1 : 0;
	}

	@Override
	public final void addCard(Card c) {
		for (int i = 0; i < size(); i++) {
			// Raw ranks are kept ascending, so an ace (rank 1) comes first.
			if (get(i).rank >= c.rank) {
				add(i, c);
				return;
			}
		}
		add(c);
	}
}
