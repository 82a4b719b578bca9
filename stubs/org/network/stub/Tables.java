/*
 * Part of the stand-in game server (see GameServerStub): the actions common to every game's table
 * (the snapshot and seats, ready, start, leave). Where a person sits alone it seats a plain player
 * of its own, who readies by itself. Not the real server.
 */
package org.network.stub;

import java.util.UUID;

import org.apache.mina.core.session.IoSession;
import org.game.net.data.GameRequestImpl;

final class Tables {
	/** Names of the stand-in's own players, one picked by the table's code. */
	private static final String[] PLAYERS = { "Lan", "Minh", "Hung", "Mai" };
	/** Seat states as the table screens read them (44): the owner, ready, not ready. */
	static final int OWNER = 0, READY = 1, NOT_READY = 2;

	private final GameServerStub server;

	Tables(GameServerStub server) {
		this.server = server;
		server.on(59, this::snapshot);
		server.on(43, this::ready);
		server.on(25, this::start);
		server.on(8, this::leave);
	}

	/** The table (27, then each seat's state 44); seats the account first if it isn't seated. */
	private void snapshot(IoSession session, GameRequestImpl request) {
		Account account = GameServerStub.account(session);
		if (account.position.length != 3) {
			return;
		}
		Table table = server.table(account.position[0], account.position[1], account.position[2]);
		Table.Seat seat = table.seatOf(account);
		if (seat == null || seat.session != session) {
			seat = sit(table, account, session, seat == null ? table.freeSeat() : seat.index);
			if (seat == null) {
				GameServerStub.send(session, 21, new GameRequestImpl());
				return;
			}
		}
		if (table.people() == 1 && table.count() == 1) {
			Account player = server.accounts.computeIfAbsent(PLAYERS[Math.abs(table.id) % PLAYERS.length],
					name -> new Account(name, UUID.randomUUID().toString(), GameServerStub.START_MONEY * 5));
			player.avatar = (byte) (2 + table.id % 4);
			sit(table, player, null, table.freeSeat()).ready = true;
		}
		GameRequestImpl out = new GameRequestImpl();
		out.write(table.bet);
		for (Table.Seat s : table.seats) {
			if (s != null) {
				write(out, s);
			}
		}
		GameServerStub.send(session, 27, out);
		for (Table.Seat s : table.seats) {
			if (s != null) {
				GameServerStub.send(session, 44, state(table, s));
			}
		}
	}

	/** Puts the account at the seat; the others see it come (-58) with its state (44). */
	private Table.Seat sit(Table table, Account account, IoSession session, int index) {
		if (index < 0) {
			return null;
		}
		Table.Seat seat = new Table.Seat(index, account, session);
		boolean was = table.seats[index] != null;
		if (table.people() == 0 && session != null) {
			table.owner = index;
		}
		table.seats[index] = seat;
		if (!was) {
			GameRequestImpl joined = new GameRequestImpl();
			write(joined, seat);
			others(table, seat, -58, joined);
			others(table, seat, 44, state(table, seat));
		}
		return seat;
	}

	/** Ready (43 [1]) when the money covers the game's share of the bet: 44 to every seat. */
	private void ready(IoSession session, GameRequestImpl request) {
		Table table = server.table(GameServerStub.account(session));
		Table.Seat seat = table == null ? null : table.seatOf(GameServerStub.account(session));
		if (seat == null || table.hand != null) {
			return;
		}
		seat.ready = request.readByte() == 1 && seat.account.money >= table.minimumMoney();
		table.broadcast(44, state(table, seat));
	}

	/**
	 * The owner starts (25) when every other seat is ready: each person gets the table state (51,
	 * its own seat) and the game's hand begins.
	 */
	private void start(IoSession session, GameRequestImpl request) {
		Table table = server.table(GameServerStub.account(session));
		Table.Seat seat = table == null ? null : table.seatOf(GameServerStub.account(session));
		if (seat == null || seat.index != table.owner || table.hand != null || table.count() < 2) {
			return;
		}
		for (Table.Seat s : table.seats) {
			if (s != null && s != seat && !s.ready) {
				return;
			}
		}
		for (Table.Seat s : table.seats) {
			if (s != null && s.session != null) {
				GameRequestImpl state = new GameRequestImpl();
				state.write((byte) s.index);
				GameServerStub.send(s.session, 51, state);
			}
		}
		table.hand = Hand.create(table);
		if (table.hand != null) {
			table.hand.start();
		}
	}

	/** Leaves the table (8): the seat is freed (39 to the others) and the client goes back (21). */
	private void leave(IoSession session, GameRequestImpl request) {
		Account account = GameServerStub.account(session);
		Table table = server.table(account);
		account.position = java.util.Arrays.copyOf(account.position, Math.min(account.position.length, 2));
		if (table != null) {
			free(table, table.seatOf(account));
		}
		GameServerStub.send(session, 21, new GameRequestImpl());
	}

	/**
	 * Frees the seat (39 to the others). With no person left the stand-in's players leave too and
	 * the hand ends; an owner who leaves passes the table to the next person (44).
	 */
	void free(Table table, Table.Seat seat) {
		if (seat == null) {
			return;
		}
		table.seats[seat.index] = null;
		GameRequestImpl left = new GameRequestImpl();
		left.write((byte) seat.index);
		table.broadcast(39, left);
		if (table.people() == 0) {
			java.util.Arrays.fill(table.seats, null);
			table.hand = null;
		} else if (seat.index == table.owner) {
			for (Table.Seat s : table.seats) {
				if (s != null && s.session != null) {
					table.owner = s.index;
					table.broadcast(44, state(table, s));
					break;
				}
			}
		}
	}

	/** A seat's record as the table screens read it (TablePacketHandler.readSeatInfo). */
	private void write(GameRequestImpl out, Table.Seat seat) {
		Account account = seat.account;
		out.write(account.name);
		out.write((byte) seat.index);
		out.write(account.level);
		out.write(account.money);
		out.write(account.avatar);
		out.write(rank(account));
		out.write((byte) 0);
	}

	/** Zero-based place of the account among all by money. */
	int rank(Account account) {
		int rank = 0;
		for (Account other : server.accounts.values()) {
			if (other.money > account.money) {
				rank++;
			}
		}
		return rank;
	}

	/** 44 [seat, state]. */
	static GameRequestImpl state(Table table, Table.Seat seat) {
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) seat.index);
		out.write((byte) (seat.index == table.owner ? OWNER : seat.ready ? READY : NOT_READY));
		return out;
	}

	/** Sends to every person at the table but the seat's. */
	static void others(Table table, Table.Seat seat, int code, GameRequestImpl payload) {
		for (Table.Seat s : table.seats) {
			if (s != null && s != seat && s.session != null) {
				GameServerStub.send(s.session, code, new GameRequestImpl(payload.toByteArray()));
			}
		}
	}
}
