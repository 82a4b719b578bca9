/*
 * Part of the stand-in game server (see GameServerStub): the actions common to every game's table:
 * the snapshot and seats (59), ready (43), start (25), leave (8), settings and bet (47), continue
 * (-65), a seat's profile (-18), kick (54), the gold box (-101) and chat (23). Where a person sits
 * alone it seats a plain player of its own, who readies by itself. Not the real server.
 */
package org.network.stub;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import archer.common.ItemCatalog;
import archer.common.KickReason;
import archer.common.TierUtils;
import archer.common.types.MoneyCheck;

import org.apache.mina.core.session.IoSession;
import org.game.net.data.GameRequestImpl;

final class Tables {
	/** Names of the stand-in's own players. */
	private static final String[] PLAYERS = { "Minh", "Hung", "Mai", "Lan" };
	/** Seat states as the table screens read them (44): the owner, ready, not ready. */
	static final int OWNER = 0, READY = 1, NOT_READY = 2;

	/** Seconds between two gold boxes of an account. */
	private static final int BONUS_WAIT = 600;

	private final GameServerStub server;
	/** The stand-in's own players by name. */
	private final Map<String, Account> players = new HashMap<String, Account>();
	/** The seats the others have heard of (-58); a join (7) seats without telling them. */
	private final Set<Table.Seat> announced = Collections.newSetFromMap(new WeakHashMap<Table.Seat, Boolean>());
	/** When each account's next gold box opens (ms); none yet means at once. */
	private final Map<Account, Long> bonusAt = new HashMap<Account, Long>();

	Tables(GameServerStub server) {
		this.server = server;
		server.on(59, this::snapshot);
		server.on(43, this::ready);
		server.on(25, this::start);
		server.on(8, this::leave);
		server.on(47, this::settings);
		server.on(-65, this::next);
		server.on(-18, this::profile);
		server.on(54, this::kick);
		server.on(-101, this::bonus);
		server.on(23, this::chat);
	}

	/** The table (27, then each seat's state 44, the table state 51); seats the account first if it isn't seated. */
	private void snapshot(IoSession session, GameRequestImpl request) {
		Account account = GameServerStub.account(session);
		if (account.position.length != 3) {
			return;
		}
		Table table = server.table(account.position[0], account.position[1], account.position[2]);
		Table.Seat seat = table.seatOf(account);
		if (seat == null || seat.session != session || !announced.contains(seat)) {
			seat = sit(table, account, session, seat == null ? table.freeSeat() : seat.index);
			if (seat == null) {
				GameServerStub.send(session, 21, new GameRequestImpl());
				return;
			}
		}
		Account player = table.people() == 1 && table.count() == 1 ? player(account) : null;
		if (player != null) {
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
		GameServerStub.send(session, 51, tableState(table, seat));
		GameServerStub.send(session, -50, config(table));
		GameRequestImpl inform = new GameRequestImpl();
		inform.write(1); // the first line of the informs page (GameServerStub.startConfigHost)
		GameServerStub.send(session, -71, inform);
		GameRequestImpl chip = new GameRequestImpl();
		chip.write(bonusWait(account));
		GameServerStub.send(session, -101, chip);
	}

	/** The stand-in's player for a table where the account sits alone: a name no one else goes by. */
	private Account player(Account alone) {
		for (String name : PLAYERS) {
			boolean taken = name.equalsIgnoreCase(alone.name);
			for (Account other : server.accounts.values()) {
				taken |= other.name.equalsIgnoreCase(name);
			}
			if (!taken) {
				return players.computeIfAbsent(name, n -> {
					Account player = new Account(n, UUID.randomUUID().toString(), GameServerStub.START_MONEY * 5);
					player.avatar = (byte) (2 + players.size() % 4); // a default avatar
					return player;
				});
			}
		}
		return null;
	}

	/** Puts the account at the seat; the others see it come (-58) with its state (44). */
	private Table.Seat sit(Table table, Account account, IoSession session, int index) {
		if (index < 0) {
			return null;
		}
		Table.Seat seat = new Table.Seat(index, account, session);
		Table.Seat was = table.seats[index];
		if (table.people() == 0 && session != null) {
			table.owner = index;
		}
		seat.ready = was != null && was.ready;
		table.seats[index] = seat;
		announced.add(seat);
		if (was == null || was.account != account || !announced.contains(was)) {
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
		table.hand = Hand.create(table);
		for (Table.Seat s : table.seats) {
			if (s != null && s.session != null) {
				GameServerStub.send(s.session, 51, tableState(table, s));
			}
		}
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
	 * Frees the seat (39 to the others). With no person left the hand ends; an owner who leaves
	 * passes the table to the next person (44).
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

	/** The seat of the session's account at its table, or null. */
	private Table.Seat seat(IoSession session) {
		Table table = server.table(GameServerStub.account(session));
		return table == null ? null : table.seatOf(GameServerStub.account(session));
	}

	/**
	 * The owner's settings or bet (47 [bet, players, password?]) between hands: refused with -48
	 * [why, the limit] under the room's minimum, over what the owner can cover, or beyond another
	 * seat's money; else every seat gets the bet (-51) and the players and password (-50).
	 */
	private void settings(IoSession session, GameRequestImpl request) {
		Table.Seat seat = seat(session);
		Table table = seat == null ? null : server.table(seat.account);
		if (seat == null || seat.index != table.owner || table.hand != null) {
			return;
		}
		int bet = request.readInt();
		byte players = request.readByte();
		String password = request.hasMore() ? request.readString() : "";
		int bets = table.factor();
		int least = TierUtils.minimumBet(TierUtils.tierOf(table.room));
		int most = seat.account.money / bets;
		int poorest = Integer.MAX_VALUE;
		for (Table.Seat s : table.seats) {
			if (s != null && s != seat) {
				poorest = Math.min(poorest, s.account.money);
			}
		}
		MoneyCheck refused = bet < least ? MoneyCheck.UnderMinimumMoney : bet > most ? MoneyCheck.OverMaximumMoney
				: bet * bets > poorest ? MoneyCheck.NotEnoughMoneyInHand : null;
		if (refused != null) {
			GameRequestImpl out = new GameRequestImpl();
			out.write((byte) refused.ordinal());
			out.write(refused == MoneyCheck.UnderMinimumMoney ? least : refused == MoneyCheck.OverMaximumMoney ? most
					: bet * bets);
			GameServerStub.send(session, -48, out);
			return;
		}
		table.bet = bet;
		if (players >= Math.max(2, table.count()) && players <= table.seats.length) {
			table.players = players;
		}
		table.password = password;
		GameRequestImpl money = new GameRequestImpl();
		money.write(bet);
		table.broadcast(-51, money);
		table.broadcast(-50, config(table));
	}

	/** -50 [players, password]. */
	private static GameRequestImpl config(Table table) {
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) table.players);
		out.write(table.password);
		return out;
	}

	/**
	 * Continue after a hand (-65): the table clears (-66) and the seat waits to ready again (44); a
	 * seat whose money no longer covers the bet leaves with the low-cash reason (21).
	 */
	private void next(IoSession session, GameRequestImpl request) {
		Table.Seat seat = seat(session);
		if (seat == null) {
			return;
		}
		Table table = server.table(seat.account);
		if (seat.account.money < table.minimumMoney()) {
			seat.account.position = java.util.Arrays.copyOf(seat.account.position, 2);
			free(table, seat);
			GameRequestImpl out = new GameRequestImpl();
			out.write((byte) KickReason.LOW_CASH.ordinal());
			GameServerStub.send(session, 21, out);
			return;
		}
		seat.ready = false;
		GameServerStub.send(session, -66, new GameRequestImpl());
		table.broadcast(44, state(table, seat));
	}

	/** A player's figures (-18 [name] -> -19 [avatar, money, level, wins, losses, rank, 3 honors]). */
	private void profile(IoSession session, GameRequestImpl request) {
		String name = request.readString();
		Table.Seat seat = seat(session);
		Account account = server.accounts.get(name);
		for (Table.Seat s : seat == null ? new Table.Seat[0] : server.table(seat.account).seats) {
			account = s != null && s.account.name.equals(name) ? s.account : account;
		}
		if (account == null) {
			return;
		}
		GameRequestImpl out = new GameRequestImpl();
		out.write(account.avatar);
		out.write(account.money);
		out.write((int) account.level);
		out.write(0);
		out.write(0);
		out.write(rank(account));
		out.write(0);
		out.write(0);
		out.write(0);
		GameServerStub.send(session, -19, out);
	}

	/**
	 * The owner kicks a seat (54 [seat]) between hands: the seat is freed (39) and a person kicked
	 * goes back to the lobby with the reason (55); one who owns the "unkickable" wand stays (-17);
	 * else -16.
	 */
	private void kick(IoSession session, GameRequestImpl request) {
		Table.Seat seat = seat(session);
		Table table = seat == null ? null : server.table(seat.account);
		byte index = request.readByte();
		Table.Seat kicked = table == null || index < 0 || index >= table.seats.length ? null : table.seats[index];
		if (kicked == null || kicked == seat || seat.index != table.owner || table.hand != null) {
			GameServerStub.send(session, -16, new GameRequestImpl());
			return;
		}
		byte unkickable = ItemCatalog.getInstance().getByName("unkickable").getSeatIndex();
		for (Account.Item item : kicked.account.items) {
			if (item.index == unkickable && item.expires > System.currentTimeMillis()) {
				GameServerStub.send(session, -17, new GameRequestImpl());
				return;
			}
		}
		free(table, kicked);
		if (kicked.session != null) {
			kicked.account.position = java.util.Arrays.copyOf(kicked.account.position, 2);
			GameRequestImpl out = new GameRequestImpl();
			out.write((byte) KickReason.OWNER_KICK.ordinal());
			GameServerStub.send(kicked.session, 55, out);
		}
	}

	/**
	 * The gold box (-101): once its wait is over the account gets the table's bet as a reward
	 * (-100 [reward]) and the box starts a new wait (-101 [seconds]); before that -100 [-seconds left].
	 */
	private void bonus(IoSession session, GameRequestImpl request) {
		Table.Seat seat = seat(session);
		if (seat == null) {
			return;
		}
		int left = bonusWait(seat.account);
		GameRequestImpl out = new GameRequestImpl();
		if (left > 0) {
			out.write(-left);
			GameServerStub.send(session, -100, out);
			return;
		}
		int reward = server.table(seat.account).bet;
		seat.account.money += reward;
		bonusAt.put(seat.account, System.currentTimeMillis() + BONUS_WAIT * 1000L);
		out.write(reward);
		GameServerStub.send(session, -100, out);
		GameRequestImpl chip = new GameRequestImpl();
		chip.write(BONUS_WAIT);
		GameServerStub.send(session, -101, chip);
	}

	/** Seconds until the account's next gold box; the first is there at once. */
	private int bonusWait(Account account) {
		long at = bonusAt.getOrDefault(account, 0L);
		return (int) Math.max(0, (at - System.currentTimeMillis() + 999) / 1000);
	}

	/** A chat line or smiley (23 [text]) goes to every seat (24 [seat, text]). */
	private void chat(IoSession session, GameRequestImpl request) {
		Table.Seat seat = seat(session);
		if (seat == null) {
			return;
		}
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) seat.index);
		out.write(request.readString());
		server.table(seat.account).broadcast(24, out);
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

	/** The table state (51 [the seat, the game's part]) as the seat's screen reads it, on sitting and at a hand's start. */
	private static GameRequestImpl tableState(Table table, Table.Seat seat) {
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) seat.index);
		Hand hand = table.hand != null ? table.hand : Hand.create(table);
		if (hand != null) {
			hand.state(out);
		}
		return out;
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
