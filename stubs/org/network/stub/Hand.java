/*
 * Part of the stand-in game server (see GameServerStub): one hand of a game at a table. Each game
 * of the stand-in is a subclass. Not the real server.
 */
package org.network.stub;

import org.game.net.data.GameRequestImpl;

abstract class Hand {
	final Table table;
	/** The seats dealt in, by index (null where nobody was dealt). */
	final Table.Seat[] players;

	Hand(Table table) {
		this.table = table;
		players = table.seats.clone();
	}

	/** The hand of the table's game. */
	static Hand create(Table table) {
		switch (table.game) {
		case 0:
			return new PhomHand(table);
		case 2:
			return new XitoHand(table);
		case 3:
			return new PokerHand(table);
		case 4:
			return new TlmnHand(table);
		case 5:
			return new XamHand(table);
		case 6:
			return new LiengHand(table);
		case 1:
			return new BacayHand(table);
		case 14:
			return new XiDzachHand(table);
		case 15:
			return new MaubinhHand(table);
		case 17:
			return new ChanHand(table);
		default:
			return null;
		}
	}

	/** Writes the game's part of the table state (51) after the seat, as the game's screen reads it. */
	void state(GameRequestImpl out) {
	}

	/** Deals and sends the start of the hand. */
	abstract void start();

	/** Answers a request of the seat during the hand; false when the code is not one of the game's. */
	abstract boolean answer(int code, Table.Seat seat, GameRequestImpl request);

	/**
	 * Leaving during the hand (8; the table then frees the seat, and the caller ends the hand):
	 * every person hears the penalty, what the seat pays each other seat (-2 [seat, debt]).
	 */
	final void leave(int seat, int debt) {
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) seat);
		out.write(debt);
		table.broadcast(-2, out);
		forfeited(seat, debt);
	}

	/** The money of the seat's leaving: it pays each other seat the debt, which gets 95% of it. */
	void forfeited(int seat, int debt) {
		for (Table.Seat other : players) {
			if (other != null && other.index != seat) {
				other.account.money += (int) (debt * 0.95F);
				players[seat].account.money -= debt;
			}
		}
	}
}
