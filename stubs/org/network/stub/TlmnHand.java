/*
 * Part of the stand-in game server (see GameServerStub): a hand of Tien len mien Nam (game 4), 13
 * cards each, played by the project's own rules (Hand2) until one seat is left with cards. Each
 * seat puts twice the bet in; the places share it out as the table shows (TableScene). Not the
 * real server.
 */
package org.network.stub;

import java.util.ArrayList;
import java.util.List;

import org.game.net.data.GameRequestImpl;

import archer.common.CardList;
import archer.common.Hand2;

final class TlmnHand extends SheddingHand {
	/** The seats by the order they went out. */
	private final List<Integer> out = new ArrayList<Integer>();

	TlmnHand(Table table) {
		super(table);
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
	void dealtOut() {
		playing = true;
	}

	/** Twice the bet, as the stake. */
	@Override
	int debt(int seat) {
		return 2 * table.bet;
	}

	/** The others get their stake back and the debt, less 5%; the seat loses its stake too. */
	@Override
	void forfeited(int seat, int debt) {
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null && i != seat) {
				change[i] += (int) ((2 * table.bet + debt) * 0.95F) - 2 * table.bet;
				change[seat] -= debt;
			}
		}
		change[seat] -= 2 * table.bet;
	}

	/** A seat out of cards takes the next place; when one seat is left it shows its cards (36). */
	@Override
	void played(int seat) {
		if (inPlay(seat)) {
			return;
		}
		out.add(seat);
		int left = -1;
		for (int i = 0; i < players.length; i++) {
			if (inPlay(i)) {
				if (left != -1) {
					return;
				}
				left = i;
			}
		}
		out.add(left);
		GameRequestImpl result = new GameRequestImpl();
		result.write((byte) left);
		write(result, hands[left]);
		table.broadcast(36, result);
		int bet = table.bet;
		// Shares of the pot (2 bets a seat) by place, less 5%, as TableScene's round scores them.
		int[][] shares = { {}, { 4 }, { 4, 2 }, { 4, 3, 1 } };
		for (int place = 0; place < out.size(); place++) {
			int share = place < out.size() - 1 ? shares[out.size() - 1][place] : 0;
			change[out.get(place)] += (int) (bet * share * 0.95F) - 2 * bet;
		}
		// The last one pays for the twos and sets he holds (thoi) to the one placed above him.
		pay(left, out.get(out.size() - 2), bet * ((Hand2) hands[left]).getBonusScore());
		end();
	}
}
