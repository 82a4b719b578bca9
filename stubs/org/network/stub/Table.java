/*
 * Part of the stand-in game server (see GameServerStub): a table, its seats (the players who sit
 * there, people and the stand-in's own player) and the hand in play. Not the real server.
 */
package org.network.stub;

import archer.common.Tier;
import archer.common.TierUtils;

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
	/** The most people the owner lets sit (the settings); seats past it stay free. */
	int players;

	Table(int game, byte room, byte id, int size, int bet) {
		this.game = game;
		this.room = room;
		this.id = id;
		this.seats = new Seat[size];
		this.bet = bet;
		this.players = TierUtils.tierOf(room) == Tier.SOLO ? 2 : size;
	}

	/** Sends the message to every person at the table. */
	void broadcast(int code, GameRequestImpl payload) {
		for (Seat seat : seats) {
			if (seat != null && seat.session != null) {
				GameServerStub.send(seat.session, code, new GameRequestImpl(payload.toByteArray()));
			}
		}
	}

	/** The seat of the account, or null. */
	Seat seatOf(Account account) {
		for (Seat seat : seats) {
			if (seat != null && seat.account == account) {
				return seat;
			}
		}
		return null;
	}

	/**
	 * The first free seat of those in play (up to the settings' count; at a solo table the two
	 * opposite ones, 0 and half the seats, where the table screens draw them), or -1 when full.
	 */
	int freeSeat() {
		int step = TierUtils.tierOf(room) == Tier.SOLO ? seats.length / 2 : 1;
		for (int i = 0; i < Math.min(players * step, seats.length); i += step) {
			if (seats[i] == null) {
				return i;
			}
		}
		return -1;
	}

	/** How many seats are taken. */
	int count() {
		int n = 0;
		for (Seat seat : seats) {
			n += seat != null ? 1 : 0;
		}
		return n;
	}

	/** How many people (not the stand-in's players) sit here. */
	int people() {
		int n = 0;
		for (Seat seat : seats) {
			n += seat != null && seat.session != null ? 1 : 0;
		}
		return n;
	}

	/** The money a seat needs to play: the table bet times the game's {@link #factor()}. */
	int minimumMoney() {
		return bet * factor();
	}

	/** How many table bets a seat must hold in the game, as the table screens check it. */
	int factor() {
		switch (game) {
		case 2:
			return 1;
		case 3:
		case 6:
			return 2;
		case 5:
			return 10;
		case 15:
			return 20;
		default:
			return 5;
		}
	}

	/** One seat of the table. */
	static final class Seat {
		final int index;
		final Account account;
		/** The person's connection; null for the stand-in's own player. */
		final IoSession session;
		boolean ready;
		/** Ba cay: the stake the seat set (81); 0 plays the table bet. */
		int stake;

		Seat(int index, Account account, IoSession session) {
			this.index = index;
			this.account = account;
			this.session = session;
		}
	}
}
