/*
 * Part of the stand-in game server (see GameServerStub): a hand of Poker (game 3). The seat after
 * the owner posts the small blind (the table's bet) and the next the big one; each person gets
 * its two cards (26 [first seat, cards]); the board comes in its streets (31 [cards]) after each
 * betting round, and the showdown (36 [count, winners, then seat and two cards of each seat still
 * in]) names the best hands. Not the real server.
 */
package org.network.stub;

import java.util.ArrayList;
import java.util.List;

import archer.common.Card;
import archer.common.Hand;

import org.game.net.data.GameRequestImpl;

final class PokerHand extends BettingHand {
	private final Card[][] holes = new Card[in.length][];
	private final List<Card> board = new ArrayList<Card>();
	private int first;

	PokerHand(Table table) {
		super(table, 2);
	}

	/** The blinds as GameTable.startRound posts them; the seat after the big blind opens. */
	@Override
	void deal() {
		first = current = next(table.owner);
		put(current, table.bet);
		current = raiser = next(current);
		put(current, table.bet * 2);
		current = next(current);
		roundMax = table.bet * 2;
		for (int i : seats(false)) {
			holes[i] = new Card[] { deck.remove(0), deck.remove(0) };
			if (table.seats[i].session != null) {
				GameRequestImpl out = new GameRequestImpl();
				out.write((byte) first);
				out.write(holes[i][0].encode());
				out.write(holes[i][1].encode());
				GameServerStub.send(table.seats[i].session, 26, out);
			}
		}
		betting = true;
	}

	/** Three board cards, then one, then one; the first seat still in opens (GameTable.onCardsDealt). */
	@Override
	boolean street() {
		if (board.size() == 5) {
			return false;
		}
		GameRequestImpl out = new GameRequestImpl();
		for (int k = board.isEmpty() ? 3 : 1; k > 0; k--) {
			board.add(deck.remove(0));
			out.write(board.get(board.size() - 1).encode());
		}
		table.broadcast(31, out);
		current = first;
		while (!active[current]) {
			current = next(current);
		}
		raiser = current;
		betting = true;
		return true;
	}

	/** The kind of the best five (Hand.classify), then their ranks by how many of each, highest first. */
	private long score(int i) {
		Hand hand = new Hand();
		for (Card card : board) {
			hand.addCard(card);
		}
		hand.addCard(holes[i][0]);
		hand.addCard(holes[i][1]);
		Hand best = hand.selectBest() != null ? hand.selectBest() : hand;
		int[] counts = new int[15];
		for (Card card : best) {
			counts[card.rank == 1 ? 14 : card.rank]++;
		}
		long score = hand.classify();
		int digits = 0;
		for (int n = 4; n > 0; n--) {
			for (int r = 14; r > 1 && digits < 5; r--) {
				if (counts[r] == n) {
					score = score * 15 + r;
					digits++;
				}
			}
		}
		return score;
	}

	@Override
	int[] winners() {
		return best(this::score);
	}

	@Override
	GameRequestImpl result(int[] winners, boolean shown) {
		GameRequestImpl out = winnerList(winners);
		for (int i : shown ? seats(true) : new ArrayList<Integer>()) {
			out.write((byte) i);
			out.write(holes[i][0].encode());
			out.write(holes[i][1].encode());
		}
		return out;
	}
}
