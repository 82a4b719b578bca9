/*
 * Part of the stand-in game server (see GameServerStub): a hand of Mau binh (game 15). Thirteen
 * cards each (26); a seat sends its arrangement (28, front 3, middle 5, back 5), which must hold
 * the cards it was dealt; all see it is done (85). When all are done every hand shows (36) and
 * each sub-hand is paid between each two seats as the table screen counts it (ThreeHandSet and
 * CardHand: a fouled arrangement loses, the winning hand's factor times the table bet, at most the
 * loser's money, 95% to the winner). The stand-in's own players keep their cards in rank order, or
 * an order that isn't fouled.
 * Not the real server.
 */
package org.network.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.game.net.data.GameRequestImpl;

import archer.common.Card;
import archer.common.CardHand;
import archer.common.ThreeHandSet;

final class MaubinhHand extends Hand {
	/** The cards of each seat in play as arranged, by seat index; null for a seat out of the hand. */
	private final ThreeHandSet[] hands;
	private final boolean[] done;

	MaubinhHand(Table table) {
		super(table);
		hands = new ThreeHandSet[table.seats.length];
		done = new boolean[table.seats.length];
	}

	@Override
	void start() {
		List<Card> deck = BacayHand.deck();
		for (Table.Seat seat : table.seats) {
			if (seat != null && (seat.index == table.owner || seat.ready)) {
				hands[seat.index] = new ThreeHandSet();
				BacayHand.deal(seat, deck, 13, hands[seat.index]);
			}
		}
		for (Table.Seat seat : table.seats) {
			if (seat != null && seat.session == null && hands[seat.index] != null) {
				hands[seat.index].sort(Comparator.comparingInt(card -> card.rank));
				for (int i = 0; hands[seat.index].isWinning() && i < 1000; i++) {
					Collections.shuffle(hands[seat.index]);
				}
				finish(seat.index);
			}
		}
	}

	@Override
	boolean answer(int code, Table.Seat seat, GameRequestImpl request) {
		if (code != 28) {
			return false;
		}
		ThreeHandSet dealt = hands[seat.index];
		if (dealt == null || done[seat.index]) {
			return true;
		}
		ThreeHandSet arranged = new ThreeHandSet();
		List<Card> left = new ArrayList<Card>(dealt);
		while (request.hasMore()) {
			Card card = Card.decode(request.readByte());
			if (!left.removeIf(c -> c.matches(card.rank, card.suit))) {
				return true;
			}
			arranged.add(card);
		}
		if (!left.isEmpty()) {
			return true;
		}
		hands[seat.index] = arranged;
		finish(seat.index);
		return true;
	}

	/** The seat is done (85 [seat] to all); when all are, the result. */
	private void finish(int index) {
		done[index] = true;
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) index);
		table.broadcast(85, out);
		for (int i = 0; i < hands.length; i++) {
			if (hands[i] != null && !done[i]) {
				return;
			}
		}
		result();
	}

	/** All hands to all (36); each sub-hand paid between each two seats. */
	private void result() {
		GameRequestImpl out = new GameRequestImpl();
		for (int i = 0; i < hands.length; i++) {
			if (hands[i] != null) {
				out.write((byte) i);
				out.write((byte) hands[i].size());
				for (Card card : hands[i]) {
					out.write(card.encode());
				}
			}
		}
		table.broadcast(36, out);
		for (int sub = 0; sub < 3; sub++) {
			for (int a = 0; a < hands.length; a++) {
				for (int b = a + 1; b < hands.length; b++) {
					if (hands[a] != null && hands[b] != null) {
						pay(sub, a, b);
					}
				}
			}
		}
		table.hand = null;
	}

	private void pay(int sub, int a, int b) {
		boolean foulA = hands[a].isWinning();
		boolean foulB = hands[b].isWinning();
		CardHand handA = hands[a].getHand(sub);
		CardHand handB = hands[b].getHand(sub);
		int result = foulA ? (foulB ? 0 : -1) : foulB ? 1 : handA.compareHands(handB);
		if (result == 0) {
			return;
		}
		Account winner = table.seats[result > 0 ? a : b].account;
		Account loser = table.seats[result > 0 ? b : a].account;
		int amount = Math.min((result > 0 ? handA : handB).counterType(sub) * table.bet, loser.money);
		loser.money -= amount;
		winner.money += (int) (0.95F * amount);
	}
}
