/*
 * Part of the stand-in game server (see GameServerStub): the lobby. It holds each card game's
 * rooms (a few per tier) and their tables (one with a player, one locked with a password, one
 * full, one with a high bet, the rest empty), lists them with the counts taken from the seats, and
 * seats an account at a table on a join (7), a quick play (56) or an accepted invitation (68).
 * Those who look at a room's tables see each table change (a join, a leave, a kick).
 * Not the real server.
 */
package org.network.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import archer.common.Tier;
import archer.common.TierUtils;

import org.apache.mina.core.session.IoSession;
import org.game.net.data.GameRequestImpl;

final class Lobby {
	/** The card games; 7 (Xeng) has no rooms. */
	private static final int[] GAMES = { 0, 1, 2, 3, 4, 5, 6, 14, 15, 17 };
	/** Room codes, in the ranges TierUtils reads: Bình dân, Đại gia, VIP, Solo. */
	private static final byte[] ROOMS = { 1, 2, 3, 31, 32, 36, 37, 41, 42 };
	/** The first room code of the random tier; a room per price follows. */
	private static final byte RANDOM = 81;
	private static final int TABLES = 8;
	/** The password of the stand-in's locked tables. */
	private static final String PASSWORD = "1234";
	private static final String[] PLAYERS = { "Tuan", "Hoa", "Nam", "Linh", "Son", "Thu" };
	/** The tables that are not empty; 0 and 1 are, where a person sits alone with the stand-in's player. */
	private static final int ONE = 2, LOCKED = 3, FULL = 4, HIGH = 6;

	private final GameServerStub server;
	/** The prices of the random rooms made so far (-90), by room. */
	private final List<Integer> prices = new ArrayList<Integer>();
	/** The tier each account chose last (-14, -24), which quick play looks in. */
	private final Map<Account, Tier> tiers = new HashMap<Account, Tier>();
	/** The table each account was invited to (66), until it answers (68). */
	private final Map<Account, Table> invitations = new HashMap<Account, Table>();

	Lobby(GameServerStub server) {
		this.server = server;
		for (int game : GAMES) {
			for (byte room : ROOMS) {
				room(game, room, TierUtils.minimumBet(TierUtils.tierOf(room)));
			}
		}
		server.on(69, (s, r) -> GameServerStub.send(s, 70, GameServerStub.enter(s, 0, r.readByte())));
		server.on(73, (s, r) -> {
			GameServerStub.account(s).position = new byte[] { game(s) };
			tiers.remove(GameServerStub.account(s));
		});
		server.on(71, (s, r) -> {
			GameServerStub.account(s).position = new byte[0];
			tiers.remove(GameServerStub.account(s));
			GameServerStub.send(s, 72, new GameRequestImpl());
		});
		server.on(-14, this::tier);
		server.on(-90, this::random);
		server.on(-24, this::rooms);
		server.on(42, (s, r) -> GameServerStub.send(s, 62, GameServerStub.enter(s, 1, r.readByte())));
		server.on(63, this::tables);
		server.on(45, this::back);
		server.on(7, this::join);
		server.on(56, this::quickPlay);
		server.on(64, (s, r) -> players(s, 65));
		server.on(93, (s, r) -> players(s, 94));
		server.on(66, this::invite);
		server.on(68, this::accept);
		watch(8);
		watch(54);
	}

	/** Wraps the reply to the code (leaving, kicking) so that those who look at the room see the table change. */
	private void watch(int code) {
		GameServerStub.Reply reply = server.reply(code);
		server.on(code, (s, r) -> {
			Table table = server.table(GameServerStub.account(s));
			if (reply != null) {
				reply.answer(s, r);
			}
			if (table != null) {
				changed(table, s);
			}
		});
	}

	/** Makes the room's tables at the bet, with the game's seats (two of them in play in the solo rooms). */
	private void room(int game, byte room, int bet) {
		int size = game == 1 || game == 2 || game == 3 || game == 6 || game == 14 ? 6 : 4;
		for (byte id = 0; id < TABLES; id++) {
			Table table = new Table(game, room, id, size, id == HIGH ? bet * 10 : bet);
			int players = id == FULL ? table.players : id == ONE || id == LOCKED || id == HIGH ? 1 : 0;
			for (int i = 0; i < players; i++) {
				int at = table.freeSeat();
				table.seats[at] = new Table.Seat(at, new Account(PLAYERS[(id + i) % PLAYERS.length], "",
						GameServerStub.START_MONEY * 100), null);
				table.seats[at].ready = true;
			}
			if (id == LOCKED) {
				table.password = PASSWORD;
			}
			server.tables.put(game + "/" + room + "/" + id, table);
		}
	}

	private static byte game(IoSession session) {
		byte[] at = GameServerStub.account(session).position;
		return at.length > 0 ? at[0] : -1;
	}

	private static int count(Table table) {
		int n = 0;
		for (Table.Seat seat : table.seats) {
			n += seat != null ? 1 : 0;
		}
		return n;
	}

	/** A password keeps others out only while someone sits at the table; an empty table is open. */
	private static boolean locked(Table table) {
		return count(table) > 0 && !table.password.isEmpty();
	}

	/** A tier button (-14): the rooms of a tier are listed on the room screen (-44, no type). */
	private void tier(IoSession session, GameRequestImpl request) {
		tiers.put(GameServerStub.account(session), Tier.values()[request.readByte()]);
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) -1);
		GameServerStub.send(session, -44, out);
	}

	/** The random room at a price (-90): the account goes into the price's room and sees its tables (-44). */
	private void random(IoSession session, GameRequestImpl request) {
		int price = request.readInt();
		if (!prices.contains(price)) {
			prices.add(price);
			for (int game : GAMES) {
				room(game, (byte) (RANDOM + prices.indexOf(price)), price);
			}
		}
		Account account = GameServerStub.account(session);
		account.position = new byte[] { game(session), (byte) (RANDOM + prices.indexOf(price)) };
		tiers.put(account, Tier.RANDOM);
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) Tier.RANDOM.ordinal());
		GameServerStub.send(session, -44, out);
	}

	/** The tables of a game's room, by table code. */
	private List<Table> tablesOf(int game, byte room) {
		List<Table> list = new ArrayList<Table>();
		for (byte id = 0; server.tables.containsKey(game + "/" + room + "/" + id); id++) {
			list.add(server.tables.get(game + "/" + room + "/" + id));
		}
		return list;
	}

	/** The rooms of a tier (-24 -> -25): per room how full it is (percent), then its code. */
	private void rooms(IoSession session, GameRequestImpl request) {
		Tier tier = Tier.values()[request.readByte()];
		tiers.put(GameServerStub.account(session), tier);
		GameRequestImpl out = new GameRequestImpl();
		List<Byte> rooms = new ArrayList<Byte>();
		for (byte room : ROOMS) {
			if (TierUtils.tierOf(room) == tier) {
				rooms.add(room);
			}
		}
		out.write((byte) rooms.size());
		for (byte room : rooms) {
			int seats = 0, taken = 0;
			for (Table table : tablesOf(game(session), room)) {
				seats += table.players;
				taken += count(table);
			}
			out.write((byte) (taken * 100 / seats));
			out.write(room);
		}
		GameServerStub.send(session, -25, out);
	}

	/** The packed byte of a tile: players, seats, locked, playing. */
	private static byte packed(Table table) {
		return (byte) (count(table) | table.players << 3 | (locked(table) ? 1 << 6 : 0)
				| (table.hand != null ? 1 << 7 : 0));
	}

	/** The table list of the account's room (63 -> 22): the count, then each table with players. */
	private void tables(IoSession session, GameRequestImpl request) {
		byte[] at = GameServerStub.account(session).position;
		List<Table> tables = at.length > 1 ? tablesOf(at[0], at[1]) : new ArrayList<Table>();
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) tables.size());
		for (Table table : tables) {
			if (count(table) > 0) {
				out.write(table.id);
				out.write(table.bet);
				out.write(packed(table));
			}
		}
		GameServerStub.send(session, 22, out);
	}

	/** Back from the table list (45 -> 60): to the room types from a random room, else to the rooms. */
	private void back(IoSession session, GameRequestImpl request) {
		Account account = GameServerStub.account(session);
		byte[] at = account.position;
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) (at.length > 1 && TierUtils.tierOf(at[1]) == Tier.RANDOM ? 1 : 2));
		account.position = new byte[] { game(session) };
		GameServerStub.send(session, 60, out);
	}

	/**
	 * Joins a table of the account's room (7): refused (10) when full (1), the password is wrong
	 * (4) or the account has less than twenty bets (2), as the table list tells it.
	 */
	private void join(IoSession session, GameRequestImpl request) {
		byte[] at = GameServerStub.account(session).position;
		Table table = at.length > 1 ? server.table(at[0], at[1], request.readByte()) : null;
		if (table == null) {
			return;
		}
		String password = request.hasMore() ? request.readString() : "";
		int refused = table.freeSeat() < 0 ? 1 : locked(table) && !table.password.equals(password) ? 4
				: GameServerStub.account(session).money < table.bet * 20 ? 2 : 0;
		if (refused != 0) {
			GameRequestImpl out = new GameRequestImpl();
			out.write((byte) refused);
			GameServerStub.send(session, 10, out);
			return;
		}
		seat(session, table);
	}

	/** Whether the account can sit at the table without a password. */
	private static boolean open(Table table, Account account) {
		return table.freeSeat() >= 0 && !locked(table) && account.money >= table.bet * 20;
	}

	/**
	 * Quick play (56): the first open table, where someone already sits if one is, in the
	 * account's room, else in the rooms of the tier it chose, else in any room of its game;
	 * not found (57) when there is none.
	 */
	private void quickPlay(IoSession session, GameRequestImpl request) {
		Account account = GameServerStub.account(session);
		byte[] at = account.position;
		Tier tier = tiers.get(account);
		Table found = null;
		for (Table table : server.tables.values()) {
			boolean here = table.game == game(session) && (at.length > 1 ? table.room == at[1]
					: tier == null || TierUtils.tierOf(table.room) == tier);
			if (here && open(table, account) && (found == null || count(found) == 0 && count(table) > 0)) {
				found = table;
			}
		}
		if (found == null) {
			GameServerStub.send(session, 57, new GameRequestImpl());
		} else {
			seat(session, found);
		}
	}

	/** Seats the account at the table's first free seat, puts it there and answers its position (9). */
	private void seat(IoSession session, Table table) {
		Account account = GameServerStub.account(session);
		Table old = server.table(account);
		if (old != null) {
			for (int i = 0; i < old.seats.length; i++) {
				if (old.seats[i] != null && old.seats[i].account == account) {
					old.seats[i] = null;
				}
			}
			changed(old, session);
		}
		if (count(table) == 0) {
			table.password = "";
		}
		boolean nobody = true;
		for (Table.Seat seat : table.seats) {
			nobody &= seat == null || seat.session == null;
		}
		int i = table.freeSeat();
		table.seats[i] = new Table.Seat(i, account, session);
		table.owner = nobody ? i : table.owner;
		account.position = new byte[] { (byte) table.game, table.room };
		GameServerStub.send(session, 9, GameServerStub.enter(session, 2, table.id));
		changed(table, session);
	}

	/**
	 * Tells the players who look at the table's room (its table list) what changed: the tile
	 * (48) or, when nobody is left, its count (46), and whether a hand is played (-42); not the
	 * player who made the change, who asks for the list anew.
	 */
	private void changed(Table table, IoSession from) {
		for (IoSession other : server.online.values()) {
			byte[] at = GameServerStub.account(other) != null ? GameServerStub.account(other).position : null;
			if (other == from || at == null || at.length != 2 || at[0] != table.game || at[1] != table.room) {
				continue;
			}
			GameRequestImpl out = new GameRequestImpl();
			out.write(table.id);
			if (count(table) > 0) {
				out.write(table.bet);
				out.write(packed(table));
				GameServerStub.send(other, 48, out);
			} else {
				out.write((byte) 0);
				GameServerStub.send(other, 46, out);
			}
			GameRequestImpl playing = new GameRequestImpl();
			playing.write(table.id);
			playing.write((byte) (table.hand != null ? 1 : 0));
			GameServerStub.send(other, -42, playing);
		}
	}

	/**
	 * The players to invite (64 -> 65 waiting room, 93 -> 94 friends): money, name, avatar of
	 * each one online and not at a table, in the same game (65) or a friend (94).
	 */
	private void players(IoSession session, int code) {
		GameRequestImpl out = new GameRequestImpl();
		for (IoSession other : server.online.values()) {
			Account account = GameServerStub.account(other);
			if (other != session && account != null && account.position.length < 3 && (code == 65
					? game(other) == game(session) : server.social.friends(GameServerStub.account(session).name, account.name))) {
				out.write(account.money);
				out.write(account.name);
				out.write(account.avatar);
			}
		}
		GameServerStub.send(session, code, out);
	}

	/** Invites a player (66 [name]) online and not at a table to the inviter's table (67). */
	private void invite(IoSession session, GameRequestImpl request) {
		Table table = server.table(GameServerStub.account(session));
		IoSession other = server.online.get(request.readString());
		Account invited = other != null ? GameServerStub.account(other) : null;
		if (table == null || invited == null || invited.position.length > 2) {
			return;
		}
		invitations.put(invited, table);
		GameRequestImpl out = new GameRequestImpl();
		out.write(table.id);
		out.write((byte) table.game);
		out.write(table.bet);
		out.write(GameServerStub.account(session).name);
		GameServerStub.send(other, 67, out);
	}

	/** Accepts the invitation (68 [table, game]): seated there (9), or told it is full (10). */
	private void accept(IoSession session, GameRequestImpl request) {
		Table table = invitations.remove(GameServerStub.account(session));
		if (table == null || table.id != request.readByte() || table.game != request.readByte()) {
			return;
		}
		if (table.freeSeat() < 0) {
			GameRequestImpl out = new GameRequestImpl();
			out.write((byte) 1);
			GameServerStub.send(session, 10, out);
			return;
		}
		seat(session, table);
	}
}
