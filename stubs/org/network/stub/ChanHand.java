/*
 * Part of the stand-in game server (see GameServerStub): a hand of Chan (game 17) with the
 * client's card form (archer.common.Domino: left 2..9 in three suits, 10 the Chi chi; four of
 * each), and the table rules the owner sets (-99). It keeps each hand, checks only what a request
 * names (the seat's turn, the card in its hand, a take of the same rank as the last card) and
 * settles the called win as the client's SeatManager shows it. A hand is won when the hand and
 * the last card pair up by rank; the stand-in counts such a win as "Xuong" only. Not the real
 * server.
 */
package org.network.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import archer.common.Domino;
import archer.common.PieceList;
import org.game.net.data.GameRequestImpl;

public final class ChanHand extends Hand {
	/** The shuffle of every Chan hand; a test may seed it. */
	public static Random shuffle = new Random();
	/** The rules of each table as the owner last sent them: 2 flags and 4 values. */
	private static final Map<Table, byte[]> RULES = new WeakHashMap<Table, byte[]>();

	/** 2 draw or take, 3 take or pass the drawn card, 4 discard, 5 chiu asked, 6 tra cua, 7 calls. */
	private int state = 4;
	private final PieceList[] hands;
	private final PieceList[] pairs;
	private final List<Domino> deck = new ArrayList<Domino>();
	private int current;
	private Domino last;
	/** The seat asked to chiu, to answer U or to call its win; -1 when nobody is asked. */
	private int asked = -1;
	private boolean askedU;

	ChanHand(Table table) {
		super(table);
		hands = new PieceList[table.seats.length];
		pairs = new PieceList[table.seats.length];
	}

	/** Answers the owner's table rules (-99) with the rules, to every person at the table. */
	static void register(GameServerStub server) {
		server.on(-99, (s, r) -> {
			Table table = server.table(GameServerStub.account(s));
			if (table != null) {
				byte[] rules = new byte[6];
				GameRequestImpl out = new GameRequestImpl();
				for (int i = 0; i < rules.length; i++) {
					rules[i] = r.readByte();
					out.write(rules[i]);
				}
				RULES.put(table, rules);
				table.broadcast(-99, out);
			}
		});
	}

	/** The turn's time limits, normal and under the advanced rules (TableScene.handleMessage). */
	@Override
	void state(GameRequestImpl out) {
		out.write((byte) 20);
		out.write((byte) 13);
	}

	@Override
	void start() {
		for (byte left = 2; left <= 10; left++) {
			for (byte right = 0; right < (left == 10 ? 1 : 3); right++) {
				for (int copy = 0; copy < 4; copy++) {
					deck.add(new Domino(left, right));
				}
			}
		}
		Collections.shuffle(deck, shuffle);
		current = table.seats[table.owner] != null ? table.owner : next(0);
		Domino flipped = deck.remove(0);
		for (Table.Seat seat : table.seats) {
			if (seat != null) {
				hands[seat.index] = new PieceList();
				pairs[seat.index] = new PieceList();
				hands[seat.index].addAll(deck.subList(0, 19));
				deck.subList(0, 19).clear();
			}
		}
		hands[current].add(flipped);
		deck.subList(23, deck.size()).clear();
		for (Table.Seat seat : table.seats) {
			if (seat != null && seat.session != null) {
				GameRequestImpl deal = new GameRequestImpl();
				deal.write((byte) current);
				deal.write(flipped.encode());
				for (Domino card : hands[seat.index]) {
					deal.write(card.encode());
				}
				GameServerStub.send(seat.session, -66, new GameRequestImpl());
				GameServerStub.send(seat.session, 26, deal);
			}
		}
		play();
	}

	@Override
	boolean answer(int code, Table.Seat seat, GameRequestImpl request) {
		if (code == 8 && hands[seat.index] != null) {
			// The leave confirm's amount (TableScene.getLeavePenalty: 20 bets), from each other seat.
			leave(seat.index, 20 * table.bet);
			end();
		}
		if (code != 28 && code != 30 && code != 32 && code != 117 && code != 81 && code != 82
				&& code != 41 && code != 122) {
			return false;
		}
		if (asked != -1 ? seat.index == asked : seat.index == current) {
			move(code, request);
			play();
		}
		return true;
	}

	/** The move of the seat on turn (or asked); one its state or hand doesn't allow changes nothing. */
	private void move(int code, GameRequestImpl request) {
		PieceList hand = hands[asked != -1 ? asked : current];
		if (askedU && code != 41) {
			return;
		} else if (code == 81 && state == 5) {
			chiu(request.readByte() == 1);
		} else if (code == 41 && askedU) {
			askedU = false;
			asked = -1;
			if (request.readByte() == 1) {
				win();
			}
		} else if (code == 122 && state == 7) {
			List<Integer> called = new ArrayList<Integer>();
			for (int n = request.readByte(); n > 0; n--) {
				called.add((int) request.readByte());
			}
			settle(called);
		} else if (code == 30 && state == 2) {
			if (deck.isEmpty()) {
				GameRequestImpl out = new GameRequestImpl();
				out.write(last.encode());
				table.broadcast(36, out);
				end();
			} else {
				shown(deck.remove(0), false);
			}
		} else if (code == 32 && (state == 2 || state == 3) && last != null) {
			Domino card = find(hand, request.readByte());
			if (card != null && card.left == last.left) {
				hand.remove(card);
				pairs[current].add(card);
				pairs[current].add(last);
				last = null;
				state = 4;
				GameRequestImpl out = new GameRequestImpl();
				out.write(card.encode());
				table.broadcast(33, out);
			}
		} else if (code == 117 && state == 3) {
			current = next(current);
			state = 2;
			table.broadcast(117, new GameRequestImpl());
			offerU();
		} else if ((code == 28 && state == 4 || code == 82 && state == 6)) {
			Domino card = find(hand, request.readByte());
			if (card == null) {
				return;
			}
			hand.remove(card);
			if (code == 28) {
				shown(card, true);
			} else {
				GameRequestImpl out = new GameRequestImpl();
				out.write((byte) asked);
				out.write(card.encode());
				out.write((byte) 0);
				table.broadcast(82, out);
				current = asked == current ? next(current) : current;
				asked = -1;
				last = card;
				state = 2;
			}
		}
	}

	/** A discarded (29) or drawn (50) card: a seat holding three of it may chiu, else the taker may U. */
	private void shown(Domino card, boolean discarded) {
		last = card;
		int chiu = -1;
		for (Table.Seat seat : table.seats) {
			if (seat != null && seat.index != current && count(hands[seat.index], card) == 3) {
				chiu = seat.index;
			}
		}
		GameRequestImpl out = new GameRequestImpl();
		out.write(card.encode());
		out.write((byte) (chiu != -1 ? 1 : 0));
		table.broadcast(discarded ? 29 : 50, out);
		current = discarded ? next(current) : current;
		state = discarded ? 2 : 3;
		if (chiu != -1) {
			asked = chiu;
			state = 5;
		} else {
			offerU();
		}
	}

	/** The asked seat's answer to chiu (81): it takes the three and the card, then gives one back (82). */
	private void chiu(boolean yes) {
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) asked);
		out.write((byte) (yes ? 1 : 0));
		table.broadcast(120, out);
		if (yes) {
			PieceList hand = hands[asked];
			for (int i = 0; i < 3; i++) {
				Domino card = hand.findPiece(last.left, last.right);
				hand.remove(card);
				pairs[asked].add(card);
			}
			pairs[asked].add(last);
			last = null;
			state = 6;
		} else {
			asked = -1;
			state = 2;
			offerU();
		}
	}

	/** The seat on turn is asked whether it declares U (41) when its hand and the last card pair up. */
	private void offerU() {
		PieceList hand = new PieceList();
		hand.addAll(hands[current]);
		hand.add(last);
		for (Domino card : hand) {
			if (count(hand, card.left) % 2 != 0) {
				return;
			}
		}
		asked = current;
		askedU = true;
		if (table.seats[current].session != null) {
			GameServerStub.send(table.seats[current].session, 41, new GameRequestImpl());
		}
	}

	/** U: every seat sees the winner's cards (40); the winner then calls its win (122: a count, the ids). */
	private void win() {
		PieceList hand = hands[current];
		PieceList all = new PieceList();
		all.addAll(hand);
		all.addAll(pairs[current]);
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) current);
		for (PieceList list : new PieceList[] { all, hand, pairs[current] }) {
			out.write((byte) list.size());
			for (Domino card : list) {
				out.write(card.encode());
			}
		}
		out.write(last.encode());
		table.broadcast(40, out);
		asked = current;
		state = 7;
	}

	/**
	 * The winner's calls against the stand-in's count of the win ("Xuong", id 0); the money moves
	 * as SeatManager.settle shows it (direct payment, or the winner pays when the call is wrong).
	 */
	private void settle(List<Integer> called) {
		boolean right = called.size() == 1 && called.get(0) == 0;
		int points = 0;
		int chickens = 0;
		for (int id : called) {
			points += PieceList.pointTable[id];
			chickens += PieceList.rankTable[id];
		}
		int extra = 0;
		for (int id : called) {
			extra = id != 0 ? id : extra;
		}
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) current);
		out.write((byte) points);
		out.write((byte) chickens);
		out.write((byte) 0);
		out.write((byte) (right ? 0 : 30));
		out.write((byte) extra);
		out.write((byte) called.size());
		for (int id : called) {
			out.write((byte) id);
		}
		table.broadcast(122, out);
		byte[] rules = RULES.get(table);
		boolean skipped = rules != null && rules[0] == 1;
		int total = points + 5 * chickens;
		Account winner = table.seats[current].account;
		if (right && (total >= 4 || !skipped)) {
			int value = 0;
			for (Table.Seat seat : table.seats) {
				if (seat != null && seat.index != current) {
					int pay = Math.min(table.bet * total, seat.account.money);
					seat.account.money -= pay;
					value += pay;
				}
			}
			winner.money += (int) (value * 0.95f);
		} else {
			int others = 0;
			for (Table.Seat seat : table.seats) {
				others += seat != null && seat.index != current ? 1 : 0;
			}
			int owed = right || skipped ? Math.max(total, 11) : total;
			int pay = Math.min(table.bet * owed * others, winner.money);
			for (Table.Seat seat : table.seats) {
				if (seat != null && seat.index != current) {
					seat.account.money += (int) (pay * 0.95f / others);
				}
			}
			winner.money -= pay;
		}
		end();
	}

	private void end() {
		state = 100;
		asked = -1;
		table.hand = null;
	}

	/** The stand-in's own player moves while it is on turn or asked: it takes, draws, calls and discards. */
	private void play() {
		while (state != 100) {
			int seat = asked != -1 ? asked : current;
			if (table.seats[seat].session != null) {
				return;
			}
			PieceList hand = hands[seat];
			GameRequestImpl move = new GameRequestImpl();
			int code;
			if (askedU) {
				code = 41;
				move.write((byte) 1);
			} else if (state == 5) {
				code = 81;
				move.write((byte) 1);
			} else if (state == 7) {
				code = 122;
				move.write((byte) 1);
				move.write((byte) 0);
			} else if ((state == 2 || state == 3) && last != null && count(hand, last.left) > 0) {
				code = 32;
				move.write(hand.get(indexOf(hand, last.left)).encode());
			} else if (state == 2 || state == 3) {
				code = state == 2 ? 30 : 117;
			} else {
				code = state == 4 ? 28 : 82;
				move.write(single(hand).encode());
			}
			move(code, new GameRequestImpl(move.toByteArray()));
		}
	}

	/** A card whose rank the hand holds an odd number of times, else the first. */
	static Domino single(PieceList hand) {
		for (Domino card : hand) {
			if (count(hand, card.left) % 2 != 0) {
				return card;
			}
		}
		return hand.get(0);
	}

	private static int count(PieceList hand, byte left) {
		int n = 0;
		for (Domino card : hand) {
			n += card.left == left ? 1 : 0;
		}
		return n;
	}

	private static int count(PieceList hand, Domino same) {
		int n = 0;
		for (Domino card : hand) {
			n += card.matches(same.left, same.right) ? 1 : 0;
		}
		return n;
	}

	private static int indexOf(PieceList hand, byte left) {
		for (int i = 0; i < hand.size(); i++) {
			if (hand.get(i).left == left) {
				return i;
			}
		}
		return -1;
	}

	private static Domino find(PieceList hand, byte code) {
		Domino card = Domino.decode(code);
		return hand.findPiece(card.left, card.right);
	}

	private int next(int seat) {
		do {
			seat = (seat + 1) % table.seats.length;
		} while (table.seats[seat] == null);
		return seat;
	}
}
