/*
 * Part of the stand-in game server (see GameServerStub): a hand of Lieng (game 6). Each seat gets
 * three cards (26 [first turn, cards] to each person), one betting round, and the showdown (36
 * [count, winners, then seat and three cards of each seat still in]). Not the real server.
 */
package org.network.stub;

import archer.common.Card;
import archer.common.PointHand2;

import org.game.net.data.GameRequestImpl;

final class LiengHand extends BettingHand {
	private final PointHand2[] hands = new PointHand2[in.length];

	LiengHand(Table table) {
		super(table, 1);
	}

	/** The seat after the owner opens; every seat puts the ante (the table's bet). */
	@Override
	void deal() {
		current = raiser = next(table.owner);
		roundMax = table.bet;
		for (int i : seats(false)) {
			hands[i] = new PointHand2();
			GameRequestImpl out = new GameRequestImpl();
			out.write((byte) current);
			for (int k = 0; k < 3; k++) {
				Card card = deck.remove(0);
				hands[i].addCard(card);
				out.write(card.encode());
			}
			put(i, table.bet);
			if (table.seats[i].session != null) {
				GameServerStub.send(table.seats[i].session, 26, out);
			}
		}
		betting = true;
	}

	@Override
	boolean street() {
		return false;
	}

	/** Three of a kind, then a straight, then three face cards, then the points (GameTable.showResults). */
	private int score(int i) {
		return hands[i].comboType() * 10 + hands[i].pointTotal();
	}

	@Override
	int[] winners() {
		return best(this::score);
	}

	@Override
	GameRequestImpl result(int[] winners, boolean shown) {
		GameRequestImpl out = winnerList(winners);
		for (int i : shown ? seats(true) : new java.util.ArrayList<Integer>()) {
			out.write((byte) i);
			for (Card card : hands[i]) {
				out.write(card.encode());
			}
		}
		return out;
	}
}
