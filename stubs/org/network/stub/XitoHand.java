/*
 * Part of the stand-in game server (see GameServerStub): a hand of Xi to (game 2), from the
 * sevens up. Each person gets two cards (26 [cards]) and opens one (28 [card], shown to all as 29
 * [seat, card]; the stand-in's player opens its second at once); then each seat still in gets a
 * card (31 [seat, card]...) before each betting round, which the best open cards lead, up to five
 * cards; the showdown (36 [winner, then seat and hidden card of each seat still in]) names the
 * best hand. Not the real server.
 */
package org.network.stub;

import archer.common.Card;
import archer.common.PokerHand;

import org.game.net.data.GameRequestImpl;

final class XitoHand extends BettingHand {
	/** By seat: the two dealt cards, the hidden one once the other is open, the open cards. */
	private final Card[][] dealt = new Card[in.length][];
	private final Card[] hidden = new Card[in.length];
	private final PokerHand[] open = new PokerHand[in.length];

	XitoHand(Table table) {
		super(table, 7);
	}

	@Override
	void deal() {
		roundMax = table.bet;
		for (int i : seats(false)) {
			dealt[i] = new Card[] { deck.remove(0), deck.remove(0) };
			put(i, table.bet);
			if (table.seats[i].session != null) {
				GameRequestImpl out = new GameRequestImpl();
				out.write(dealt[i][0].encode());
				out.write(dealt[i][1].encode());
				GameServerStub.send(table.seats[i].session, 26, out);
			}
		}
		for (int i : seats(false)) {
			if (table.seats[i].session == null) {
				open(i, dealt[i][1]);
			}
		}
	}

	private void open(int index, Card card) {
		hidden[index] = dealt[index][card == dealt[index][0] ? 1 : 0];
		open[index] = new PokerHand();
		open[index].addCard(card);
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) index);
		out.write(card.encode());
		table.broadcast(29, out);
	}

	/** The card to open (28), one of the two dealt, once; the others' moves as in every betting game. */
	@Override
	boolean answer(int code, Table.Seat seat, GameRequestImpl request) {
		if (code != 28) {
			return super.answer(code, seat, request);
		}
		Card card = Card.decode(request.readByte());
		for (Card c : dealt[seat.index]) {
			if (hidden[seat.index] == null && c.matches(card.rank, card.suit)) {
				open(seat.index, c);
				proceed();
			}
		}
		return true;
	}

	/** Waits until every seat has opened; a card to each seat still in, led by the best open cards (updateLeader). */
	@Override
	boolean street() {
		for (int i : seats(false)) {
			if (hidden[i] == null) {
				return true;
			}
		}
		if (open[indexOfActive()].size() == 4) {
			return false;
		}
		GameRequestImpl out = new GameRequestImpl();
		raiser = -1;
		for (int i : seats(true)) {
			Card card = deck.remove(0);
			open[i].addCard(card);
			out.write((byte) i);
			out.write(card.encode());
			raiser = raiser < 0 || open[i].beats(open[raiser]) ? i : raiser;
		}
		table.broadcast(31, out);
		current = raiser;
		betting = true;
		return true;
	}

	private int indexOfActive() {
		return seats(true).get(0);
	}

	/** The best five: the open cards with the hidden one; the first seat wins a tie. */
	@Override
	int[] winners() {
		int best = -1;
		PokerHand bestHand = null;
		for (int i : seats(true)) {
			PokerHand hand = new PokerHand();
			for (Card card : open[i]) {
				hand.addCard(card);
			}
			hand.addCard(hidden[i]);
			if (best < 0 || hand.beats(bestHand)) {
				best = i;
				bestHand = hand;
			}
		}
		return new int[] { best };
	}

	@Override
	GameRequestImpl result(int[] winners, boolean shown) {
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) winners[0]);
		for (int i : shown ? seats(true) : new java.util.ArrayList<Integer>()) {
			out.write((byte) i);
			out.write(hidden[i].encode());
		}
		return out;
	}
}
