/*
 * Tracks turn order and scoring for a four-slot table where each play must beat the hand already
 * on the table. beginTurn, claimTurn, prepareTurn, dealSeat and setSeatHand fill in per-seat
 * counts and raise usedSeats. advanceCount, isComplete and isLastTurn compare passCount with
 * activeCount minus usedSeats to end a trick. startHand shifts currentHand into previousHand and
 * lastSeat into leaderSeat. Each settlement method calls resetSlots first, caps the payer's loss
 * at its own score and credits the receiver 95% of it, truncated to int.
 */
package archer.client.round;

import app.game.table.ArrowSlots;
import archer.client.model.GameContext;
import archer.common.Card;
import archer.common.Hand2;

public final class Round extends ArrowSlots {
	/**
	 * Next order number handed out by seatPlayer; reset sets it back to 0.
	 */
	protected int     dealtCount;
	/**
	 * Seats already counted out of the trick; isComplete, isLastTurn and startHand subtract it
	 * from activeCount.
	 */
	protected int     usedSeats;
	protected int     passCount;
	/**
	 * Set by prepareTurn and cleared by every startHand, so it only affects the first hand played
	 * after prepareTurn.
	 */
	protected boolean melded;
	/**
	 * leaderSeat is the seat that played just before lastSeat, the one whose hand was beaten; both
	 * are null after resetRound until two hands have been played.
	 */
	protected PlayerSeat leaderSeat;
	protected PlayerSeat lastSeat;
	/**
	 * Turn index written back into currentIndex when isComplete returns true.
	 */
	protected int     savedTurn;
	/**
	 * activeCount captured at beginTurn; claimTurn and scoreByRank keep using it even after seats
	 * leave.
	 */
	protected int     turnLimit;
	protected boolean roundOpen;
	protected Hand2   currentHand;
	protected Hand2   previousHand;
	/**
	 * Hand that nextHand searches to beat; startHand sets it to the hand just played.
	 */
	protected Hand2   pendingHand;

	@Override public final PlayerSeat getSlot(int index) { return seatAt(index); }
	@Override public final PlayerSeat getSelected() { return getCurrentSeat(); }

	public Round() { super(4); }

	/**
	 * Clears the turn counters only; passCount, hands and leader seats wait for resetRound.
	 */
	@Override public final void reset() { currentIndex = 0; dealtCount = 0; usedSeats = 0; state = 1; }

	@Override protected final PlayerSeat createSlot(GameContext activity) { return new PlayerSeat(activity); }

	public final void beginTurn(int index) {
		// Every active seat starts with hand state 13, which startHand then lowers by the size of
		// each hand played.
		currentIndex = index;
		for (int i = 0; i < capacity; i++)
			if (slots[i] != null && slots[i].isActive())
				seatAt(i).setHandState(13);
		turnLimit = activeCount;
	}

	public final boolean isOpen() { return roundOpen; }

	public final void resetRound() { roundOpen = true; passCount = 0; leaderSeat = null; lastSeat = null; }

	/**
	 * Each active seat loses twice the mode, with no cap at its score, so mode 100 takes 200 from
	 * every active seat.
	 */
	public final void penalizeActive() {
		resetSlots();
		for (int i = 0; i < capacity; i++)
			if (slots[i] != null && slots[i].isActive()) {
				int penalty = getMode() * -2;
				seatAt(i).addScore(penalty);
			}
	}

	/**
	 * The claiming seat gets the next order number, and each other active seat gets state 0 and
	 * count turnLimit - 1 and is counted out, so with four active seats usedSeats grows by 4.
	 */
	public final void claimTurn(int index) {
		seatPlayer(index);
		seatAt(index).setHandState(0);
		for (int i = 0; i < capacity; i++)
			if (slots[i] != null && slots[i].isActive() && i != index) {
				seatAt(i).setHandState(0);
				seatAt(i).setCount(turnLimit - 1);
				usedSeats++;
			}
	}

	public final void advanceCount() { passCount++; }

	public final boolean isComplete() {
		// Ends the trick once every seat still in has passed, and hands the turn back to the seat
		// saved by prepareTurn.
		if (passCount == activeCount - usedSeats) { currentIndex = savedTurn; return true; }
		return false;
	}

	/**
	 * True exactly one pass before isComplete would be.
	 */
	public final boolean isLastTurn() { return passCount == activeCount - usedSeats - 1; }

	public final boolean startHand(Hand2 hand) {
		roundOpen = false;
		previousHand = currentHand;
		currentHand = hand;
		pendingHand = currentHand;
		PlayerSeat current = (PlayerSeat) super.getCurrent();
		leaderSeat = lastSeat;
		lastSeat = current;
		// False only when prepareTurn armed melded and this play arrives while passCount is one
		// short of completing the trick.
		boolean closed = !melded || passCount != activeCount - usedSeats - 1;
		melded = false;
		((PlayerSeat) super.getCurrent()).setHandState(((PlayerSeat) super.getCurrent()).getState() - hand.size());
		return closed;
	}
	/**
	 * Gives the seat the next order number and counts it out of the trick.
	 */
	private void seatPlayer(int index) { seatAt(index).setCount(dealtCount); dealtCount++; usedSeats++; }

	/**
	 * Full once all but one active seat have been counted out.
	 */
	public final boolean isFull() { return usedSeats >= activeCount - 1; }

	public final void setSeatHand(int index, Hand2 hand) {
		// -1 means no seat; the selected seat keeps its own hand object.
		if (index != -1) {
			seatPlayer(index);
			if (index != selectedIndex) seatAt(index).players = hand;
		}
	}

	public final void dealSeat(int index) {
		seatAt(index).setHandState(0);
		seatAt(index).setCount(activeCount - 1);
		seatAt(index).setPending(true);
		usedSeats++;
	}

	public final boolean removeSeat(int index) {
		// An idle seat leaving lowers both activeCount and usedSeats, so activeCount - usedSeats
		// stays the same; a non-idle seat changes nothing and returns true.
		if (seatAt(index).isIdle()) { activeCount--; usedSeats--; return false; }
		return true;
	}

	public final boolean settleLeader() {
		resetSlots();
		if (leaderSeat == null) return false;
		// Pays only when a three-pairs, bomb or four-pairs hand beat a non-idle leaderSeat.
		if (!currentHand.isThreePairs() && !currentHand.isBomb() && !currentHand.isFourPairs()) return false;
		if (leaderSeat.isIdle()) return false;
		int mode = getMode();
		Hand2 prev = previousHand;
		// Multiplier is 1 when the beaten hand was a single SUIT_FOURTH or SUIT_FIRST card, else
		// 2; with mode 100, multiplier 1 and a leader holding 60, value is -60 and lastSeat gains
		// 57.
		int multiplier = prev.size() == 1 && (((Card) prev.get(0)).suit == Card.SUIT_FOURTH || ((Card) prev.get(0)).suit == Card.SUIT_FIRST) ? 1 : 2;
		int value = Math.max(-(mode * multiplier), -leaderSeat.getScore());
		leaderSeat.addScore(value);
		// the receiving seat gets 95% of the amount paid
		lastSeat.addScore((int) (-value * 0.95F));
		return true;
	}

	/**
	 * No payer and no cap here: mode 100 with four active seats credits (int)(800 * 0.95F) = 760.
	 */
	public final void bonusToSeat(PlayerSeat seat) { resetSlots(); seat.addScore((int) (getMode() * (activeCount * 2) * 0.95F)); }

	public final void payFromPot(PlayerSeat seat) {
		resetSlots();
		// The loss is capped at 2 * the table money or the seat's chips. The refund goes only to the first
		// active idle seat of rank 0; if none exists, nobody receives it.
		int value = Math.max(-(getMode() * 2), -seat.getScore());
		int refund = (int) (-value * 0.95F);
		seat.addScore(value);
		for (int i = 0; i < capacity; i++) {
			if (slots[i] != null && slots[i].isActive() && seatAt(i).isIdle() && seatAt(i).getRank() == 0) {
				seatAt(i).addScore(refund); return;
			}
		}
	}

	/**
	 * The excluded seat pays count for each other active seat, and each other seat gains 95% of
	 * twice the mode plus count; mode 100, count 10 and four active seats give -30 and 199 each.
	 */
	public final void scaleSeats(int excludeIndex, int count) {
		resetSlots();
		int deducted = -count * (activeCount - 1);
		slots[excludeIndex].addScore(deducted);
		for (int i = 0; i < capacity; i++) {
			if (slots[i] != null && slots[i].isActive() && i != excludeIndex) {
				int payout = (int) ((getMode() * 2 + count) * 0.95F);
				slots[i].addScore(payout);
			}
		}
	}

	public final boolean transferToPrev(PlayerSeat seat) {
		resetSlots();
		// The bonus comes from the seat's own hand, and zero means no transfer.
		int value = ((Hand2) seat.players).getBonusScore();
		if (value == 0) return false;
		PlayerSeat prev = null;
		// The receiver is the active seat ranked one above; if no seat has that rank, prev stays
		// the last active seat scanned.
		for (int i = 0; i < capacity; i++)
			if (slots[i] != null && slots[i].isActive()) {
				prev = seatAt(i);
				if (prev.getRank() == seat.getRank() - 1) break;
			}
		if (prev != null) {
			int amount = Math.max(-(getMode() * value), -seat.getScore());
			seat.addScore(amount);
			prev.addScore((int) (-amount * 0.95F));
			return true;
		}
		return false;
	}

	public final boolean payAllOthers(PlayerSeat seat) {
		resetSlots();
		if (!((Hand2) seat.players).isSpecialSingle()) return false;
		// With mode 100, four active seats and 1000 chips, value is -300 and individual is 285,
		// then 95 goes to each of the other three; with two seats the single other seat gets all
		// 285.
		int value = Math.max(-(getMode() * (activeCount - 1)), -seat.getScore());
		int individual = (int) (-value * 0.95F);
		if (activeCount > 2) individual /= activeCount - 1;
		seat.addScore(value);
		for (int i = 0; i < capacity; i++)
			if (slots[i] != null && slots[i].isActive() && slots[i] != seat)
				seatAt(i).addScore(individual);
		return true;
	}

	public final boolean penalizeOthers() {
		int collected = 0;
		resetSlots();
		// Only a single card of rank 3 and SUIT_FOURTH triggers this, and otherwise it returns
		// false with scores untouched. Each other active seat pays the lesser of the mode and its
		// score, and each 95% share is truncated on its own before the getCurrent seat receives
		// the sum.
		boolean special = currentHand.size() == 1 && ((Card) currentHand.get(0)).rank == 3 && ((Card) currentHand.get(0)).suit == Card.SUIT_FOURTH;
		if (!special) return collected != 0;
		for (int i = 0; i < capacity; i++) {
			if (slots[i] != null && slots[i].isActive() && seatAt(i) != (PlayerSeat) super.getCurrent()) {
				int value = Math.max(-getMode(), -seatAt(i).getScore());
				collected += (int) (-value * 0.95F);
				seatAt(i).addScore(value);
			}
		}
		((PlayerSeat) super.getCurrent()).addScore(collected);
		return true;
	}

	public final void scoreByRank(PlayerSeat seat) {
		resetSlots();
		int mode = getMode();
		int rank = seat.getRank();
		int points = 0;
		// turnLimit picks the payout table. With four seats, ranks 0, 1 and 2 get 4, 3 and 1 times
		// the mode at 95%. With three seats, ranks 0 and 1 get 4 and 2 times. Otherwise only rank
		// 0 gets 4 times, and every other rank gains 0.
		if (turnLimit == 4) {
			switch (rank) {
				case 0: points = (int) (mode * 4 * 0.95F); break;
				case 1: points = (int) (mode * 3 * 0.95F); break;
				case 2: points = (int) (mode * 0.95F); break;
			}
		} else if (turnLimit == 3) {
			switch (rank) {
				case 0: points = (int) (mode * 4 * 0.95F); break;
				case 1: points = (int) (mode * 2 * 0.95F); break;
			}
		} else {
			switch (rank) {
				case 0: points = (int) (mode * 4 * 0.95F); break;
			}
		}
		seat.addScore(points);
	}

	/**
	 * Saves the turn for isComplete to restore, arms melded for the next startHand and counts the
	 * current seat out.
	 */
	public final void prepareTurn() { melded = true; savedTurn = currentIndex; seatPlayer(currentIndex); }

	/**
	 * Stores the result, so the next call looks for a hand that beats this one.
	 */
	public final Hand2 nextHand() { pendingHand = ((Hand2) getCurrentSeat().players).findBeatingHand(pendingHand); return pendingHand; }

	/**
	 * An open round accepts any hand of non-zero type; otherwise the hand must beat currentHand.
	 */
	public final boolean canPlay(Hand2 hand) { return roundOpen ? hand.getType() != 0 : hand.beats(currentHand); }

	public final PlayerSeat getCurrentSeat() { app.game.table.PlayerSeat s = super.getSelected(); return s == null ? null : (PlayerSeat) s; }
	public final PlayerSeat getLeaderSeat() { return (PlayerSeat) super.getCurrent(); }
	public final PlayerSeat seatAt(int index) { return (PlayerSeat) slots[index]; }
}
