/*
 * Part of the stand-in game server (see GameServerStub): a hand of Tien len mien Nam (game 4), 13
 * cards each, played by the project's own rules (Hand2) until one seat is left with cards. Each
 * seat puts twice the bet in; the places share it out, and the penalties (cóng, the 3 of the fourth
 * suit, chặt, thoi) are paid, as the table settles them itself (TableScene, Round), in its order.
 * Not the real server.
 */
package org.network.stub;

import java.util.ArrayList;
import java.util.List;

import org.game.net.data.GameRequestImpl;

import archer.common.Card;
import archer.common.CardList;
import archer.common.Hand2;

final class TlmnHand extends SheddingHand {
	/** Shares of the pot (2 bets a seat) by the seats dealt in and by place, as Round.scoreByRank. */
	private static final int[][] SHARES = { {}, { 4 }, { 4, 2 }, { 4, 3, 1 } };
	/** The seats by the order they went out, and the last one left; the cóng seats are not placed here. */
	private final List<Integer> out = new ArrayList<Integer>();
	/** The seats that still held all their cards when the first seat went out (cóng): out of play. */
	private final boolean[] burnt;
	/** The last play of the round and the play it beat (null when it opened the round), with their seats. */
	private CardList current, beaten;
	private int currentSeat, beatenSeat;
	private int dealtIn;

	TlmnHand(Table table) {
		super(table);
		burnt = new boolean[players.length];
	}

	@Override
	CardList cards() {
		return new Hand2();
	}

	@Override
	int dealt() {
		return 13;
	}

	@Override
	boolean valid(CardList play) {
		return ((Hand2) play).getType() != 0;
	}

	@Override
	boolean beats(CardList play, CardList last) {
		return ((Hand2) play).beats((Hand2) last);
	}

	@Override
	CardList response(CardList hand, CardList last) {
		return ((Hand2) hand).findBeatingHand((Hand2) last);
	}

	@Override
	boolean inPlay(int seat) {
		return super.inPlay(seat) && !burnt[seat];
	}

	/** Each seat puts its stake in, twice the bet. */
	@Override
	void dealtOut() {
		playing = true;
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null) {
				change[i] -= 2 * table.bet;
				dealtIn++;
			}
		}
	}

	/** Twice the bet, as the stake. */
	@Override
	int debt(int seat) {
		return 2 * table.bet;
	}

	/** The others get their stake back and the debt, less 5%. */
	@Override
	void forfeited(int seat, int debt) {
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null && i != seat) {
				change[i] += (int) ((2 * table.bet + debt) * 0.95F);
				change[seat] -= debt;
			}
		}
	}

	@Override
	void closed() {
		settle();
		current = null;
	}

	/**
	 * Chặt: the round ends on three pairs, four pairs or four of a kind; the seat whose play it beat,
	 * when still in play, pays 1 bet for a single of the fourth or first suit, else 2 (Round.settleLeader).
	 */
	private void settle() {
		Hand2 play = (Hand2) current;
		if (beaten != null && (play.isThreePairs() || play.isFourPairs() || play.isBomb()) && inPlay(beatenSeat)) {
			Card card = beaten.get(0);
			boolean low = beaten.size() == 1 && (card.suit == Card.SUIT_FOURTH || card.suit == Card.SUIT_FIRST);
			pay(beatenSeat, currentSeat, table.bet * (low ? 1 : 2));
		}
	}

	/** The seat takes the next place and its share of the pot. */
	private void place(int seat) {
		int[] shares = SHARES[dealtIn - 1];
		change[seat] += out.size() < shares.length ? (int) (table.bet * shares[out.size()] * 0.95F) : 0;
		out.add(seat);
	}

	/**
	 * A seat out of cards takes the next place. The first one out takes 1 bet of each other seat when
	 * its last play is the single 3 of the fourth suit, then 2 bets of each seat still holding all its
	 * cards (cóng), which leaves the play. When at most one seat is left in play, it shows its cards
	 * (36; -1 when none is left) and the hand ends.
	 */
	@Override
	void played(int seat) {
		beaten = current;
		beatenSeat = currentSeat;
		current = last;
		currentSeat = seat;
		if (!hands[seat].isEmpty()) {
			return;
		}
		place(seat);
		for (int i = 0; out.size() == 1 && i < players.length; i++) {
			if (players[i] != null && i != seat && ((Hand2) last).isSpecialSingle()) {
				pay(i, seat, table.bet);
			}
		}
		for (int i = 0; out.size() == 1 && i < players.length; i++) {
			if (inPlay(i) && hands[i].size() == dealt()) {
				burnt[i] = true;
				pay(i, seat, 2 * table.bet);
			}
		}
		int left = -1;
		for (int i = 0; i < players.length; i++) {
			if (inPlay(i)) {
				if (left != -1) {
					return;
				}
				left = i;
			}
		}
		GameRequestImpl result = new GameRequestImpl();
		result.write((byte) left);
		if (left != -1) {
			write(result, hands[left]);
		}
		table.broadcast(36, result);
		settle();
		if (left != -1) {
			place(left);
			lastCards(left);
		}
		end();
	}

	/**
	 * The last seat pays 1 bet to each other seat when it holds only the 3 of the fourth suit, shared
	 * as Round.payAllOthers does; then for the twos and sets it holds (thoi) to the one placed above it.
	 */
	private void lastCards(int left) {
		Hand2 hand = (Hand2) hands[left];
		if (hand.isSpecialSingle()) {
			int paid = Math.min(table.bet * (dealtIn - 1), players[left].account.money + change[left]);
			int each = (int) (paid * 0.95F) / (dealtIn > 2 ? dealtIn - 1 : 1);
			change[left] -= paid;
			for (int i = 0; i < players.length; i++) {
				change[i] += players[i] != null && i != left ? each : 0;
			}
		}
		if (hand.getBonusScore() > 0) {
			pay(left, out.get(out.size() - 2), table.bet * hand.getBonusScore());
		}
	}
}
