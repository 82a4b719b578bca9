/*
 * Six-slot seat manager for the point-hand table that moves a round through state 1 after reset, 2
 * after dealHand, 3 after advanceTurn and 100 after settleRound. turnCount counts revealed hands.
 * settleRound pays out only once turnCount reaches activeCount, comparing every state-1 seat with
 * the first state-0 seat.
 */
package archer.client.table;

import app.game.table.ArrowSlots;
import archer.client.model.GameContext;
import archer.client.utils.ClientUtils;
import archer.common.CardList;
import archer.common.PointHand;

public final class SeatManager extends ArrowSlots {
	public int turnCount;
	public SeatManager() { super(6); }

	@Override public final void reset() { turnCount = 0; state = 1; }
	@Override public final PlayerSeat getSlot(int index) { return getSeat(index); }
	@Override public final PlayerSeat getSelected() { return getActiveSeat(); }

	@Override protected final PlayerSeat createSlot(GameContext activity) { return new PlayerSeat(activity); }

	@Override
	public final void tick() { super.tick(); }
	public final void dealHand(PointHand hand) {
		// The local seat becomes current; the byte cast keeps only the low eight bits of the
		// index.
		currentIndex = (byte) selectedIndex;
		state = 2;
		getActiveSeat().setCards((CardList) hand);
	}

	public final void advanceTurn() {
		getActiveSeat().showCards();
		turnCount++;
		state = 3;
	}

	public final boolean settleRound() {
		int active = 0;
		// Returns false until every active seat has revealed.
		if (turnCount < activeCount) return active != 0;
		PlayerSeat active2 = findFreeSeat();
		int remaining = 0;
		for (int n = 0; n < capacity; n++) {
			if (slots[n] == null || slots[n].state != 1) continue;
			active = getSeat(n).beats(active2) ? 1 : 0;
			// a winning seat receives 95% of its stake
			int diff = active != 0 ? (int) (getSeat(n).getScore2() * 0.95F) : -getSeat(n).getScore2();
			// remaining gathers the opposite of each change: a winner staking 100 gains 95 and
			// adds -100, and a loser staking 100 loses 100 and adds 95, so together they cost the
			// state-0 seat 5.
			if (active != 0) { remaining -= getSeat(n).getScore2(); }
			else { remaining += (int) (getSeat(n).getScore2() * 0.95F); }
			getSeat(n).addScore(diff);
			if (diff >= 0) {
				getSeat(n).attachLabels();
				getSeat(n).showName("+" + ClientUtils.formatWithSeparators(diff) + " $");
			} else {
				getSeat(n).resetColors();
				getSeat(n).showName(ClientUtils.formatWithSeparators(diff) + " $");
			}
		}
		// The state-0 seat's loss is capped at its own score.
		if (-remaining > active2.getScore()) { remaining = -active2.getScore(); }
		active2.addScore(remaining);
		if (remaining > 0) {
			active2.showName("+" + ClientUtils.formatWithSeparators(remaining) + " $");
		} else if (remaining < 0) {
			active2.showName(ClientUtils.formatWithSeparators(remaining) + " $");
		}
		state = 100;
		return true;
	}

	public final PlayerSeat getActiveSeat() { app.game.table.PlayerSeat s = super.getSelected(); return s == null ? null : (PlayerSeat) s; }
	public final PlayerSeat getSeat(int index) { return (PlayerSeat) super.getSlot(index); }
	public final PlayerSeat findFreeSeat() {
		for (int i = 0; i < capacity; i++)
			if (slots[i] != null && slots[i].state == 0) return getSeat(i);
		return null;
	}
}
