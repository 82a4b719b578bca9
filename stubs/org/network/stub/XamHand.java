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
		if (playing || said[seat.index] || players[seat.index] != seat) {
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
		int[] change = new int[players.length];
		if (inPlay(seat)) {
			int count = 0;
			for (Table.Seat player : players) {
				count += player != null ? 1 : 0;
			}
			int paid = Math.min(-ScoreCalculator.penaltyByAChain(bet, count), players[caller].account.money);
			change[caller] = -paid;
			change[seat] = (int) (paid * 0.95F);
			end(change);
			return;
		}
		int won = 0;
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null && i != seat) {
				CardList left = hands[i];
				int penalty = caller != -1 ? ScoreCalculator.penaltyByA(bet)
						: left.size() == 10 ? ScoreCalculator.penaltyByC(bet)
						: ScoreCalculator.penaltyProduct(bet, left.size());
				boolean twos = caller == -1;
				for (Card card : left) {
					twos &= card.rank == 2;
				}
				if (twos) {
					penalty = ScoreCalculator.penaltyByD(bet);
				}
				change[i] = -Math.min(-penalty, players[i].account.money);
				won -= change[i];
			}
		}
		change[seat] = (int) (won * 0.95F);
		end(change);
	}
}
