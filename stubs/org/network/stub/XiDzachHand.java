/*
 * Part of the stand-in game server (see GameServerStub): a hand of Xi dzach (game 14). The table's
 * owner holds the bank. Two cards each (26); the seats after the bank play in turn: a draw (30)
 * gives the drawer its card (31) and the others a hidden one (50), "dan" (117) ends the turn (119
 * to all). On its turn the bank draws and checks a seat (34) or all (37): both hands show (35) and
 * the stake (the table bet) moves as the table screen counts it (BlackjackHand, 95% to a winner).
 * The stand-in's own players draw below 16 and then stand; as the bank they then check every seat.
 * Not the real server.
 */
package org.network.stub;

import java.util.List;

import org.game.net.data.GameRequestImpl;

import archer.common.BlackjackHand;
import archer.common.Card;

final class XiDzachHand extends Hand {
	/** The cards of each seat in play, by seat index; null for a seat out of the hand. */
	private final BlackjackHand[] hands;
	/** Seats the bank has checked. */
	private final boolean[] checked;
	private final List<Card> deck = BacayHand.deck();
	private final int bank;
	/** The seat whose turn it is. */
	private int turn;

	XiDzachHand(Table table) {
		super(table);
		hands = new BlackjackHand[table.seats.length];
		checked = new boolean[table.seats.length];
		bank = table.owner;
	}

	@Override
	void start() {
		for (Table.Seat seat : table.seats) {
			if (seat != null && (seat.index == bank || seat.ready)) {
				hands[seat.index] = new BlackjackHand();
				GameRequestImpl out = new GameRequestImpl();
				for (int i = 0; i < 2; i++) {
					Card card = deck.remove(0);
					hands[seat.index].addCard(card);
					out.write(card.encode());
				}
				if (seat.session != null) {
					GameServerStub.send(seat.session, 26, out);
				}
			}
		}
		turn = next(bank);
		play();
	}

	@Override
	boolean answer(int code, Table.Seat seat, GameRequestImpl request) {
		boolean onTurn = seat.index == turn && hands[seat.index] != null;
		boolean bankMay = onTurn && seat.index == bank && hands[bank].bestValue() != 9;
		switch (code) {
		case 30:
			if (onTurn && hands[turn].size() < 5 && hands[turn].bestValue() != 10) {
				draw(seat);
			}
			return true;
		case 117:
			if (onTurn && seat.index != bank) {
				stand();
				play();
			}
			return true;
		case 34:
			int target = request.readByte();
			if (bankMay && target >= 0 && target < hands.length && target != bank && hands[target] != null
					&& !checked[target]) {
				check(target);
			}
			return true;
		case 37:
			if (bankMay) {
				checkAll();
			}
			return true;
		default:
			return false;
		}
	}

	/** The next seat in play after the index, the bank coming last. */
	private int next(int index) {
		do {
			index = (index + 1) % hands.length;
		} while (hands[index] == null);
		return index;
	}

	/** The stand-in's own players move while the turn is theirs. */
	private void play() {
		while (table.seats[turn].session == null) {
			while (hands[turn].handTotal() < 16 && hands[turn].size() < 5) {
				draw(table.seats[turn]);
			}
			if (turn == bank) {
				checkAll();
				return;
			}
			stand();
		}
	}

	/** The seat on turn draws: its card to it (31), a hidden card to the others (50). */
	private void draw(Table.Seat seat) {
		Card card = deck.remove(0);
		hands[seat.index].addCard(card);
		for (Table.Seat other : table.seats) {
			if (other != null && other.session != null) {
				GameRequestImpl out = new GameRequestImpl();
				if (other == seat) {
					out.write(card.encode());
				}
				GameServerStub.send(other.session, other == seat ? 31 : 50, out);
			}
		}
	}

	/** The seat on turn stands (119 to all); the turn passes. */
	private void stand() {
		table.broadcast(119, new GameRequestImpl());
		turn = next(turn);
	}

	private void checkAll() {
		for (int i = 0; i < hands.length; i++) {
			if (i != bank && hands[i] != null && !checked[i]) {
				check(i);
			}
		}
	}

	/** The bank against the seat: both hands to all (35), the stake to the winner; the last ends the hand. */
	private void check(int target) {
		checked[target] = true;
		int result = hands[bank].compareHands(hands[target]);
		Account bankAccount = table.seats[bank].account;
		Account account = table.seats[target].account;
		if (result > 0) {
			bankAccount.money += (int) (table.bet * 0.95F);
			account.money -= table.bet;
		} else if (result < 0) {
			bankAccount.money -= table.bet;
			account.money += (int) (table.bet * 0.95F);
		}
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) target);
		for (BlackjackHand hand : new BlackjackHand[] { hands[bank], hands[target] }) {
			out.write((byte) hand.size());
			for (Card card : hand) {
				out.write(card.encode());
			}
		}
		table.broadcast(35, out);
		for (int i = 0; i < hands.length; i++) {
			if (i != bank && hands[i] != null && !checked[i]) {
				return;
			}
		}
		table.hand = null;
	}
}
