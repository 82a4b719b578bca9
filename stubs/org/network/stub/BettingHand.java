/*
 * Part of the stand-in game server (see GameServerStub): a hand of a betting game (Xi to, Poker,
 * Lieng). It deals from a shuffled deck, keeps the bets, the pot and the turn as the table screens
 * keep them, takes the person's fold (117), call (118) and raise (121 [amount over the call]) in
 * its turn and relays each move to every person (-2 [seat], 120 [amount], 122 [amount]); the
 * stand-in's own player calls in its turn. The hand ends at the showdown or when all but one fold,
 * and the money moves as the table screens pay it. Not the real server.
 */
package org.network.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import archer.common.Card;

import org.game.net.data.GameRequestImpl;

abstract class BettingHand extends Hand {
	/** The codes of the relayed moves: fold [seat], call [amount], raise [amount]. */
	static final int FOLD = -2, CALL = 120, RAISE = 122;

	final List<Card> deck = new ArrayList<Card>();
	/** By seat index: in this hand, not folded, what it put in. */
	final boolean[] in, active;
	final int[] bets;
	int current, raiser, roundMax, pot;
	/** True while a betting round runs. */
	boolean betting;

	/** Shuffles the ranks from the lowest (and the aces) of the four suits. */
	BettingHand(Table table, int lowest) {
		super(table);
		for (byte rank = 1; rank <= 13; rank++) {
			for (byte suit = 0; suit < 4 && (rank == 1 || rank >= lowest); suit++) {
				deck.add(new Card(rank, suit));
			}
		}
		Collections.shuffle(deck);
		in = new boolean[table.seats.length];
		active = new boolean[in.length];
		bets = new int[in.length];
		for (Table.Seat seat : table.seats) {
			if (seat != null) {
				in[seat.index] = active[seat.index] = true;
			}
		}
	}

	/** Deals and sends the game's start; the first betting round follows (or the game's own phase). */
	abstract void deal();

	/** Deals the next street and opens its betting round; false when the showdown is due. */
	abstract boolean street();

	/** The winners among the active seats. */
	abstract int[] winners();

	/** The showdown (36) with the winners and the cards the active seats show. */
	abstract GameRequestImpl result(int[] winners, boolean shown);

	/** The active seats whose hands score highest. */
	final int[] best(java.util.function.IntToLongFunction score) {
		List<Integer> active = seats(true);
		long top = active.stream().mapToLong(score::applyAsLong).max().orElse(-1);
		return active.stream().filter(i -> score.applyAsLong(i) == top).mapToInt(Integer::intValue).toArray();
	}

	/** The showdown's head as Poker and Liêng read it: the winners' count, then their seats. */
	static GameRequestImpl winnerList(int[] winners) {
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) winners.length);
		for (int w : winners) {
			out.write((byte) w);
		}
		return out;
	}

	@Override
	final void start() {
		table.broadcast(119, new GameRequestImpl());
		deal();
		proceed();
	}

	@Override
	boolean answer(int code, Table.Seat seat, GameRequestImpl request) {
		if (code != 117 && code != 118 && code != 121) {
			return false;
		}
		if (!betting || seat.index != current) {
			return true;
		}
		if (code == 117) {
			fold(seat.index);
		} else if (code == 118) {
			call(seat.index);
		} else {
			int amount = roundMax - bets[seat.index] + request.readInt();
			if (amount > seat.account.money) {
				return true;
			}
			put(seat.index, amount);
			raiser = seat.index;
			roundMax = bets[seat.index];
			relay(RAISE, amount);
			advance();
		}
		proceed();
		return true;
	}

	/** The seat puts the amount in the pot (a blind, the ante, a call or a raise). */
	final void put(int index, int amount) {
		table.seats[index].account.money -= amount;
		bets[index] += amount;
		pot += amount;
	}

	private void call(int index) {
		int amount = Math.min(roundMax - bets[index], table.seats[index].account.money);
		put(index, amount);
		relay(CALL, amount);
		advance();
	}

	/** As BaseGameTable.changeTurn: the seat leaves the hand and the turn or raiser role moves on. */
	private void fold(int index) {
		boolean isRaiser = index == raiser;
		boolean looping = false;
		active[index] = false;
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) index);
		table.broadcast(FOLD, out);
		if (index != current || advance()) {
			if (isRaiser) {
				int old = current;
				current = raiser;
				raiser = -1;
				if (advance()) {
					raiser = current;
					current = old;
					looping = true;
				}
			} else {
				looping = true;
			}
		}
		betting &= looping;
	}

	private void relay(int code, int amount) {
		GameRequestImpl out = new GameRequestImpl();
		out.write(amount);
		table.broadcast(code, out);
	}

	/** The next seat in the hand (BettingTable.advanceToActive); back at the raiser the round ends. */
	final boolean advance() {
		int tries = 0;
		do {
			do {
				current = (current + 1) % in.length;
			} while (!in[current]);
			if (++tries > 10) {
				return false;
			}
		} while (!active[current]);
		if (current == raiser) {
			betting = false;
		}
		return true;
	}

	/** The stand-in's player calls in its turn; rounds end into streets and the hand into its result. */
	final void proceed() {
		while (table.hand == this) {
			if (count() == 1 || !betting && !street()) {
				end();
			} else if (betting && table.seats[current].session == null) {
				call(current);
			} else {
				return;
			}
		}
	}

	private int count() {
		int n = 0;
		for (boolean a : active) {
			n += a ? 1 : 0;
		}
		return n;
	}

	/**
	 * Sends the result and pays as BettingTable.collectBets and payOut do: bets above the winners'
	 * highest go back, each winner takes its bet and a share of the rest less 5%.
	 */
	private void end() {
		boolean shown = count() > 1;
		int[] winners = shown ? winners() : new int[] { indexOf(true) };
		table.broadcast(36, result(winners, shown));
		int target = 0;
		for (int w : winners) {
			target = Math.max(target, bets[w]);
		}
		for (int i = 0; i < in.length && target < roundMax; i++) {
			if (in[i] && bets[i] > target) {
				table.seats[i].account.money += bets[i] - target;
				pot -= bets[i] - target;
			}
		}
		for (int w : winners) {
			table.seats[w].account.money += bets[w];
			pot -= bets[w];
		}
		pot /= winners.length;
		for (int w : winners) {
			table.seats[w].account.money += (int) (0.95F * pot);
		}
		table.hand = null;
	}

	private int indexOf(boolean value) {
		for (int i = 0; i < in.length; i++) {
			if (in[i] && active[i] == value) {
				return i;
			}
		}
		return -1;
	}

	/** The first seat in the hand after the index. */
	final int next(int index) {
		do {
			index = (index + 1) % in.length;
		} while (!in[index]);
		return index;
	}

	/** The seats in the hand, active or not. */
	final List<Integer> seats(boolean onlyActive) {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < in.length; i++) {
			if (in[i] && (active[i] || !onlyActive)) {
				list.add(i);
			}
		}
		return list;
	}
}
