/*
 * Part of the stand-in game server (see GameServerStub): the leaderboards. The main board (-21 ->
 * -22) names each board's leader; a game's board (113 -> 114) ranks the accounts by the hands they
 * won in that game ("Dẫn đầu") or by the share of hands they won ("Đang lên"), the busiest board
 * by hands played; the richest (115 -> 116) by money. Ties go to the richer account. Boards are
 * numbered as the client's GameType (0 richest, 1 busiest, then the games). Not the real server.
 */
package org.network.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToIntFunction;

import org.game.net.data.GameRequestImpl;

final class Boards {

	/** Boards of the main list, as the client's GameType. */
	private static final int BOARDS = 13;

	private final GameServerStub server;

	Boards(GameServerStub server) {
		this.server = server;
		server.on(-21, (s, r) -> {
			GameRequestImpl out = new GameRequestImpl();
			for (int board = 0; board < BOARDS; board++) {
				List<Account> ranked = ranked(points(board), board == 0);
				if (!ranked.isEmpty()) {
					out.write((byte) board);
					out.write(ranked.get(0).name);
				}
			}
			GameServerStub.send(s, -22, out);
		});
		server.on(113, (s, r) -> {
			int board = r.readByte();
			boolean rising = r.readByte() == 1;
			ToIntFunction<Account> points = points(board);
			List<Account> ranked = ranked(rising ? a -> rate(a, board) : points, false);
			Account own = GameServerStub.account(s);
			GameRequestImpl out = new GameRequestImpl();
			out.write(ranked.size());
			out.write(points.applyAsInt(own));
			out.write(rank(ranked, own));
			out.write(own.avatar);
			for (Account a : ranked) {
				out.write(a.name);
				out.write(points.applyAsInt(a));
				out.write(a.avatar);
				out.write((int) a.level);
				out.write(a.money);
				out.write((byte) 0); // not marked a friend: the social area keeps the friends
			}
			GameServerStub.send(s, 114, out);
		});
		server.on(115, (s, r) -> {
			List<Account> ranked = ranked(points(0), true);
			Account own = GameServerStub.account(s);
			GameRequestImpl out = new GameRequestImpl();
			out.write(rank(ranked, own));
			out.write(own.avatar);
			for (Account a : ranked) {
				out.write(a.name);
				out.write(a.money);
				out.write(a.avatar);
				out.write((byte) 0); // not marked a friend: the social area keeps the friends
			}
			GameServerStub.send(s, 116, out);
		});
	}

	/** What the board counts: money, hands played, or hands won in its game. */
	private static ToIntFunction<Account> points(int board) {
		if (board == 0) {
			return a -> a.money;
		}
		return board == 1 ? a -> sum(a.played) : a -> a.won[board];
	}

	private static int sum(int[] counts) {
		int sum = 0;
		for (int count : counts) {
			sum += count;
		}
		return sum;
	}

	/** Hands won per hundred played in the board's game; 0 when none was played. */
	private static int rate(Account account, int board) {
		int played = account.played[board];
		return played == 0 ? 0 : account.won[board] * 100 / played;
	}

	/** The accounts with points (any account, when all count), most first, the richer first on a tie. */
	private List<Account> ranked(ToIntFunction<Account> points, boolean all) {
		List<Account> ranked = new ArrayList<Account>();
		for (Account a : server.accounts.values()) {
			if (all || points.applyAsInt(a) > 0) {
				ranked.add(a);
			}
		}
		ranked.sort(Comparator.comparingInt(points).thenComparingInt(a -> a.money).reversed());
		return ranked;
	}

	/** The account's place from 0; Integer.MAX_VALUE, which the client shows as unranked, when absent. */
	private static int rank(List<Account> ranked, Account account) {
		int index = ranked.indexOf(account);
		return index < 0 ? Integer.MAX_VALUE : index;
	}

}
