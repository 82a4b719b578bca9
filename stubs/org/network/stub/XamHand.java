/*
 * Part of the stand-in game server (see GameServerStub): a hand of Xam (game 5), 10 cards each.
 * Each seat first says whether it calls Xam (baoXam); then the seats play by the project's own
 * rules (CardCombination) until a hand is empty or the caller is beaten. The money follows the
 * project's ScoreCalculator as the table shows it (GameTableState). Not the real server.
 */
package org.network.stub;

import org.game.net.data.GameRequestImpl;

import archer.common.Card;
import archer.common.CardCombination;
import archer.common.CardList;
import archer.common.ScoreCalculator;

final class XamHand extends SheddingHand {
	/** The call request: 1 calls Xam, 0 doesn't. */
	static final int CALL = -38;

	private final boolean[] said;
	/** The seat that called Xam, -1 when none did. */
	private int caller = -1;

	XamHand(Table table) {
		super(table);
		said = new boolean[players.length];
	}

	@Override
	CardList cards() {
		return new CardCombination();
	}

	@Override
	int dealt() {
		return 10;
	}

	@Override
	boolean valid(CardList play) {
		return ((CardCombination) play).getComboType() != 0;
	}

	@Override
	boolean beats(CardList play, CardList last) {
		return ((CardCombination) play).beats((CardCombination) last);
	}

	@Override
	CardList response(CardList hand, CardList last) {
		return ((CardCombination) hand).findResponse((CardCombination) last);
	}

	/** The stand-in's players don't call Xam. */
	@Override
	void dealtOut() {
		for (Table.Seat seat : players) {
			if (seat != null && seat.session == null) {
				call(seat.index, false);
			}
		}
	}

	@Override
	boolean answer(int code, Table.Seat seat, GameRequestImpl request) {
		if (code != CALL) {
			return super.answer(code, seat, request);
		}
		if (playing || players[seat.index] == null || said[seat.index]) {
			GameRequestImpl out = new GameRequestImpl();
			out.write("Đã hết lúc báo Xâm.");
			GameServerStub.send(seat.session, -92, out);
		} else {
			call(seat.index, request.readByte() == 1);
			botMoves();
		}
		return true;
	}

	/** Tells everyone the seat's call (-39); a call, or the last to say, opens the plays. */
	private void call(int seat, boolean xam) {
		said[seat] = true;
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) seat);
		out.write((byte) (xam ? 1 : 0));
		table.broadcast(-39, out);
		if (xam) {
			caller = seat;
			turn = seat;
		}
		boolean all = true;
		for (int i = 0; i < players.length; i++) {
			all &= players[i] == null || said[i];
		}
		playing = xam || all;
	}

	/** What a loser with the seat's cards pays. */
	@Override
	int debt(int seat) {
		int left = hands[seat].size();
		return -(left == 10 ? ScoreCalculator.penaltyByC(table.bet) : ScoreCalculator.penaltyProduct(table.bet, left));
	}

	/** An empty hand wins; a play over the caller's ends the hand against him (36). */
	@Override
	void played(int seat) {
		if (inPlay(seat) && (caller == -1 || seat == caller)) {
			return;
		}
		GameRequestImpl result = new GameRequestImpl();
		result.write((byte) -1);
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null) {
				result.write((byte) i);
				result.write((byte) hands[i].size());
				write(result, hands[i]);
			}
		}
		table.broadcast(36, result);
		int bet = table.bet;
		if (inPlay(seat)) {
			int count = 0;
			for (Table.Seat player : players) {
				count += player != null ? 1 : 0;
			}
			pay(caller, seat, -ScoreCalculator.penaltyByAChain(bet, count));
			end();
			return;
		}
		// Each loser pays by the cards left (all ten, only twos), or the same when the winner called.
		int won = 0;
		int left = 0;
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null && i != seat) {
				CardList cards = hands[i];
				int penalty = caller != -1 ? ScoreCalculator.penaltyByA(bet)
						: cards.size() == 10 ? ScoreCalculator.penaltyByC(bet)
						: ScoreCalculator.penaltyProduct(bet, cards.size());
				boolean twos = caller == -1;
				for (Card card : cards) {
					twos &= card.rank == 2;
				}
				int paid = Math.min(-(twos ? ScoreCalculator.penaltyByD(bet) : penalty), money(i));
				change[i] -= paid;
				won += paid;
				left += 10 - cards.size();
			}
		}
		change[seat] += (int) (won * 0.95F);
		// Going out on twos: the winner pays back each loser by the cards he got rid of.
		if (last.get(0).rank == 2 && left != 0) {
			int factor = Math.min(bet, money(seat) / left);
			for (int i = 0; i < players.length; i++) {
				if (players[i] != null && i != seat) {
					change[i] += ScoreCalculator.applyCommission(factor, 10 - hands[i].size());
				}
			}
			change[seat] += ScoreCalculator.penaltyPairProduct(factor, left);
		}
		end();
	}

	/** The seat's money with what it won or lost in the hand so far. */
	private int money(int seat) {
		return players[seat].account.money + change[seat];
	}
}
