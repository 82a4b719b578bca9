/*
 * Part of the stand-in game server (see GameServerStub): the profile (99, 95, -96), the owned items
 * and the avatar (125, -5), the friends (88, 89, 91, 92, 101, -23) and the mailbox (103, 105, 107,
 * 110, 112), kept in memory per account name. Not the real server.
 */
package org.network.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.mina.core.session.IoSession;
import org.game.net.data.GameRequestImpl;

import archer.common.ItemCatalog;
import archer.common.Seat;
import archer.common.types.ItemType;

final class Social {

	/** The games whose records the achievements tab lists. */
	private static final byte[] GAMES = { 0, 1, 2, 3, 4, 5, 6, 14, 15, 17 };

	/** What the social area keeps of one account. */
	private static final class Person {
		String fullName = "";
		/** 0 male, 1 female, 2 not told. */
		byte gender = 2;
		String email = "";
		/** Milliseconds since the epoch; 0 when not told. */
		long birthday;
		String address = "";
		final Set<String> friends = new LinkedHashSet<String>();
		/** The names that asked to be friends and wait for an answer. */
		final Set<String> requests = new LinkedHashSet<String>();
		final List<Mail> inbox = new ArrayList<Mail>();
		final List<Mail> sent = new ArrayList<Mail>();
		/** The box the account listed last (a delete names only a title). */
		List<Mail> shown = inbox;
	}

	/** One mail; the sender's sent box and each receiver's inbox hold a copy of their own. */
	private static final class Mail {
		final UUID id = UUID.randomUUID();
		final long time = System.currentTimeMillis();
		final String from;
		final String to;
		final String title;
		final String body;
		boolean read;

		Mail(String from, String to, String title, String body) {
			this.from = from;
			this.to = to;
			this.title = title;
			this.body = body;
		}
	}

	private final GameServerStub server;
	private final Map<String, Person> people = new HashMap<String, Person>();

	Social(GameServerStub server) {
		this.server = server;
		server.on(99, (s, r) -> profile(s, r.readString()));
		server.on(95, this::saveProfile);
		server.on(-96, (s, r) -> achievements(s, r.readString()));
		server.on(125, (s, r) -> items(s, r.readString(), r.readByte()));
		server.on(-5, (s, r) -> useAvatar(s, r.readByte()));
		server.on(88, (s, r) -> askFriend(s, r.readString()));
		server.on(89, (s, r) -> friends(s));
		server.on(91, (s, r) -> answerRequest(s, r.readString(), true));
		server.on(92, (s, r) -> answerRequest(s, r.readString(), false));
		server.on(-23, (s, r) -> removeFriend(s, r.readString()));
		server.on(101, (s, r) -> joinFriend(s, r.readString()));
		server.on(103, (s, r) -> mails(s, 104, person(s).inbox));
		server.on(105, (s, r) -> mails(s, 106, person(s).sent));
		server.on(107, this::sendMail);
		server.on(110, (s, r) -> readMail(s, r.readString()));
		server.on(112, (s, r) -> deleteMail(s, r.readString()));
	}

	private Person person(String name) {
		return people.computeIfAbsent(name, k -> new Person());
	}

	/** Whether the account has the other among its friends. */
	boolean friends(String name, String other) {
		return person(name).friends.contains(other);
	}

	private Person person(IoSession session) {
		return person(GameServerStub.account(session).name);
	}

	/** Money, avatar, full name, gender, email, birthday, address, user name. */
	private void profile(IoSession session, String name) {
		Account account = server.accounts.get(name);
		if (account == null) {
			return;
		}
		Person p = person(name);
		GameRequestImpl out = new GameRequestImpl();
		out.write(account.money);
		out.write(account.avatar);
		out.write(p.fullName);
		out.write(p.gender);
		out.write(p.email);
		out.write(p.birthday);
		out.write(p.address);
		out.write(account.name);
		GameServerStub.send(session, 100, out);
	}

	/** Full name, gender, email, birthday (-1 when none), address, mood. */
	private void saveProfile(IoSession session, GameRequestImpl request) {
		Person p = person(session);
		p.fullName = request.readString();
		p.gender = request.readByte();
		p.email = request.readString();
		p.birthday = Math.max(0, request.readLong());
		p.address = request.readString();
		GameServerStub.send(session, 96, new GameRequestImpl());
	}

	/**
	 * Per game: the game, level, level percent, hands played, hands won, rank, best hand, points, then
	 * the three honors. The stand-in keeps no record of hands, so the counts are those of no hand
	 * played and the player is unranked.
	 */
	private void achievements(IoSession session, String name) {
		Account account = server.accounts.get(name);
		if (account == null) {
			return;
		}
		GameRequestImpl out = new GameRequestImpl();
		for (byte game : GAMES) {
			out.write(game);
			out.write((int) account.level);
			for (int value : new int[] { 0, 0, 0, Integer.MAX_VALUE, 0, 0, 0, 0, 0 }) {
				out.write(value);
			}
		}
		GameServerStub.send(session, 124, out);
	}

	/** The type, then each owned item of the type that has not run out: its index and the time left. */
	private void items(IoSession session, String name, byte type) {
		Account account = server.accounts.get(name);
		GameRequestImpl out = new GameRequestImpl();
		out.write(type);
		long now = System.currentTimeMillis();
		for (Account.Item item : account != null ? account.items : new ArrayList<Account.Item>()) {
			if (item.expires > now && ItemCatalog.getInstance().getByIndex(item.index).getTable().ordinal() == type) {
				out.write(item.index);
				out.write(item.expires - now);
			}
		}
		GameServerStub.send(session, 126, out);
	}

	/** Wears the avatar when it is a default one or one the account owns and has not run out. */
	private void useAvatar(IoSession session, byte index) {
		Account account = GameServerStub.account(session);
		Seat seat = ItemCatalog.getInstance().getByIndex(index);
		boolean owned = seat.getTable() == ItemType.Avatar && seat.isBankrupt();
		for (Account.Item item : account.items) {
			owned |= seat.getTable() == ItemType.Avatar && item.index == index
					&& item.expires > System.currentTimeMillis();
		}
		if (owned) {
			account.avatar = index;
			GameServerStub.send(session, -6, new GameRequestImpl());
		}
	}

	/**
	 * The other account gets the request in its list, unless they are friends already; at a table
	 * the asker's screen marks that seat (-49).
	 */
	private void askFriend(IoSession session, String name) {
		String me = GameServerStub.account(session).name;
		if (server.accounts.containsKey(name) && !name.equals(me) && !person(me).friends.contains(name)) {
			person(name).requests.add(me);
		}
		if (server.table(GameServerStub.account(session)) != null) {
			GameRequestImpl out = new GameRequestImpl();
			out.write(name);
			GameServerStub.send(session, -49, out);
		}
	}

	/** The requests, then the friends: online, asked, money, name, avatar, game of its table or -1. */
	private void friends(IoSession session) {
		Person p = person(session);
		GameRequestImpl out = new GameRequestImpl();
		for (Set<String> names : List.of(p.requests, p.friends)) {
			for (String name : names) {
				Account friend = server.accounts.get(name);
				out.write((byte) (server.online.containsKey(name) ? 1 : 0));
				out.write((byte) (names == p.requests ? 1 : 0));
				out.write(friend.money);
				out.write(name);
				out.write(friend.avatar);
				out.write(friend.position.length == 3 ? friend.position[0] : (byte) -1);
			}
		}
		GameServerStub.send(session, 90, out);
	}

	/** Accepting makes both friends (-36: the row is a friend now); rejecting drops the row (-37). */
	private void answerRequest(IoSession session, String name, boolean accept) {
		String me = GameServerStub.account(session).name;
		if (!person(me).requests.remove(name)) {
			return;
		}
		if (accept) {
			person(me).friends.add(name);
			person(name).friends.add(me);
			person(name).requests.remove(me);
		}
		GameRequestImpl out = new GameRequestImpl();
		out.write(name);
		GameServerStub.send(session, accept ? -36 : -37, out);
	}

	/** Both stop being friends; the row goes (-37). */
	private void removeFriend(IoSession session, String name) {
		String me = GameServerStub.account(session).name;
		if (person(me).friends.remove(name)) {
			person(name).friends.remove(me);
			GameRequestImpl out = new GameRequestImpl();
			out.write(name);
			GameServerStub.send(session, -37, out);
		}
	}

	/**
	 * At a friend's table the account goes to the friend's game and room and asks for the table as
	 * the table list does (7); else -29 tells whether the friend is online and that no table is there.
	 */
	private void joinFriend(IoSession session, String name) {
		Account friend = server.accounts.get(name);
		if (friend == null || friend.position.length < 3) {
			GameRequestImpl out = new GameRequestImpl();
			out.write((byte) (server.online.containsKey(name) ? 1 : 0));
			out.write((byte) -1);
			GameServerStub.send(session, -29, out);
			return;
		}
		GameServerStub.account(session).position = new byte[] { friend.position[0], friend.position[1] };
		Table table = server.table(friend);
		GameRequestImpl join = new GameRequestImpl();
		join.write(friend.position[2]);
		if (table != null && table.password.length() > 0) {
			join.write(table.password);
		}
		server.replies.get(7).answer(session, new GameRequestImpl(join.toByteArray()));
	}

	/** Inbox (104): id, time, title, sender, read; sent (106): id, time, receivers, title. */
	private void mails(IoSession session, int code, List<Mail> box) {
		person(session).shown = box;
		GameRequestImpl out = new GameRequestImpl();
		for (Mail mail : box) {
			out.write(mail.id.toString());
			out.write(mail.time);
			if (code == 104) {
				out.write(mail.title);
				out.write(mail.from);
				out.write((byte) (mail.read ? 1 : 0));
			} else {
				out.write(mail.to);
				out.write(mail.title);
			}
		}
		GameServerStub.send(session, code, out);
	}

	/** Title, content, receivers (";" between names): 108 when sent, 109 naming an unknown receiver. */
	private void sendMail(IoSession session, GameRequestImpl request) {
		String title = request.readString();
		String body = request.readString();
		String to = request.readString();
		for (String name : to.split(";")) {
			if (!server.accounts.containsKey(name.trim())) {
				GameRequestImpl out = new GameRequestImpl();
				out.write(name.trim());
				GameServerStub.send(session, 109, out);
				return;
			}
		}
		Account me = GameServerStub.account(session);
		person(me.name).sent.add(0, new Mail(me.name, to, title, body));
		for (String name : to.split(";")) {
			person(name.trim()).inbox.add(0, new Mail(me.name, to, title, body));
			unread(server.accounts.get(name.trim()));
		}
		GameServerStub.send(session, 108, new GameRequestImpl());
	}

	/** Time, sender, receivers, title, content (111); a mail of the inbox is read from now on. */
	private void readMail(IoSession session, String id) {
		Person p = person(session);
		List<Mail> all = new ArrayList<Mail>(p.inbox);
		all.addAll(p.sent);
		for (Mail mail : all) {
			if (mail.id.toString().equals(id)) {
				if (p.inbox.contains(mail)) {
					mail.read = true;
					unread(GameServerStub.account(session));
				}
				GameRequestImpl out = new GameRequestImpl();
				out.write(mail.time);
				out.write(mail.from);
				out.write(mail.to);
				out.write(mail.title);
				out.write(mail.body);
				GameServerStub.send(session, 111, out);
				return;
			}
		}
	}

	/** Deletes the first mail with the title from the box the account listed last. */
	private void deleteMail(IoSession session, String title) {
		Person p = person(session);
		for (Iterator<Mail> it = p.shown.iterator(); it.hasNext();) {
			if (it.next().title.equals(title)) {
				it.remove();
				break;
			}
		}
		unread(GameServerStub.account(session));
	}

	/** The main screen's count of unread mails (-46) follows the inbox. */
	private void unread(Account account) {
		int count = 0;
		for (Mail mail : person(account.name).inbox) {
			count += mail.read ? 0 : 1;
		}
		account.unreadMails = (byte) Math.min(count, Byte.MAX_VALUE);
	}
}
