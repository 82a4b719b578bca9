/*
 * Part of the stand-in game server (see GameServerStub): a table, its seats (the players who sit
 * there, people and the stand-in's own player) and the hand in play. Not the real server.
 */
package org.network.stub;

import org.apache.mina.core.session.IoSession;
import org.game.net.data.GameRequestImpl;

final class Table {
	final int game;
	final byte room;
	final byte id;
	/** By seat index; null where nobody sits. */
	final Seat[] seats;
	int owner;
	int bet;
	String password = "";
	/** The hand in play, null between hands. */
	Hand hand;

	Table(int game, byte room, byte id, int size, int bet) {
		this.game = game;
		this.room = room;
		this.id = id;
		this.seats = new Seat[size];
		this.bet = bet;
	}

	/** Sends the message to every person at the table. */
	void broadcast(int code, GameRequestImpl payload) {
		for (Seat seat : seats) {
			if (seat != null && seat.session != null) {
				GameServerStub.send(seat.session, code, new GameRequestImpl(payload.toByteArray()));
			}
		}
	}

	/** One seat of the table. */
	static final class Seat {
		final int index;
		final Account account;
		/** The person's connection; null for the stand-in's own player. */
		final IoSession session;
		boolean ready;

		Seat(int index, Account account, IoSession session) {
			this.index = index;
			this.account = account;
			this.session = session;
		}
	}
}
