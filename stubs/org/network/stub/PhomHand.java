/*
 * Part of the stand-in game server (see GameServerStub): a hand of Phom (game 0), played by the
 * client's own card model (archer.common.Card, TileHand). It keeps each hand, checks only what a
 * request names (the seat's turn, the card in its hand, the take rule of TileHand.checkWin) and
 * settles the money as GamePlayController/GameState show it. Not the real server.
 */
package org.network.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import archer.common.Card;
import archer.common.Scoring;
import archer.common.TileHand;
import org.game.net.data.GameRequestImpl;

public final class PhomHand extends Hand {
	/** The shuffle of every Phom hand; a test may seed it. */
	public static Random shuffle = new Random();

	private final TileHand[] hands;
	private final TileHand[] laid;
	private final int[] taken;
	private final List<Card> deck = new ArrayList<Card>();
	private final int seated;
	private int current;
	private int turn;
	private int playCount = 1;
	/** 2 draw or take, 3 discard or send, 5 lay down, 100 over: the client's phases. */
	private int phase = 3;
	private Card pending;

	PhomHand(Table table) {
		super(table);
		int size = table.seats.length;
		hands = new TileHand[size];
		laid = new TileHand[size];
		taken = new int[size];
		seated = table.count();
	}

	@Override
	void start() {
		for (byte rank = 1; rank <= 13; rank++) {
			for (byte suit = 0; suit < 4; suit++) {
				deck.add(new Card(rank, suit));
			}
		}
		Collections.shuffle(deck, shuffle);
		current = table.seats[table.owner] != null ? table.owner : next(0);
		turn = current;
		for (Table.Seat seat : table.seats) {
			if (seat == null) {
				continue;
			}
			hands[seat.index] = new TileHand();
			laid[seat.index] = new TileHand();
			GameRequestImpl deal = new GameRequestImpl();
			deal.write((byte) current);
			for (int i = seat.index == current ? 10 : 9; i > 0; i--) {
				Card card = deck.remove(0);
				hands[seat.index].addCard(card);
				deal.write(card.encode());
			}
			if (seat.session != null) {
				GameServerStub.send(seat.session, -66, new GameRequestImpl());
				GameServerStub.send(seat.session, 26, deal);
			}
		}
		play();
	}

	@Override
	boolean answer(int code, Table.Seat seat, GameRequestImpl request) {
		if (code == 8 && hands[seat.index] != null) {
			// The leave confirm's amount (GamePlayController.getLeavePenalty), from each other seat.
			leave(seat.index, -Scoring.negativeHighFactor(table.bet));
			end();
		}
		if (code != 28 && code != 30 && code != 32 && code != 34 && code != 37 && code != 40) {
			return false;
		}
		if (seat.index == current && phase != 100) {
			move(code, request);
			play();
		}
		return true;
	}

	/** The seat on turn's move; a move its phase or hand doesn't allow changes nothing. */
	private void move(int code, GameRequestImpl request) {
		TileHand hand = hands[current];
		if (code == 30 && phase == 2) {
			Card card = deck.remove(0);
			hand.addCard(card);
			playCount++;
			phase = playCount <= 3 * seated ? 3 : 5;
			for (Table.Seat seat : table.seats) {
				if (seat != null && seat.session != null) {
					GameRequestImpl out = new GameRequestImpl();
					if (seat.index == current) {
						out.write(card.encode());
					}
					GameServerStub.send(seat.session, seat.index == current ? 31 : 50, out);
				}
			}
		} else if (code == 32 && phase == 2 && pending != null) {
			take(hand);
		} else if (code == 28 && phase == 3) {
			Card card = find(hand, request.readByte());
			if (card != null) {
				discard(card);
			}
		} else if (code == 34 && phase == 5) {
			layDown(request);
		} else if (code == 37 && phase == 3) {
			Card card = find(hand, request.readByte());
			int seat = request.readByte();
			byte group = request.readByte();
			if (card != null && seat >= 0 && seat < laid.length && laid[seat] != null && meld(seat, group).size() >= 3) {
				hand.remove(card);
				card.state = group;
				laid[seat].add(card);
				GameRequestImpl out = new GameRequestImpl();
				out.write(card.encode());
				out.write((byte) seat);
				out.write(group);
				table.broadcast(38, out);
			}
		} else if (code == 40 && canWin(hand)) {
			win(hand);
		}
	}

	/** The last discard joins the hand if TileHand.checkWin still finds a meld for every taken card. */
	private void take(TileHand hand) {
		Card card = new Card(pending.rank, pending.suit);
		card.extraData = 1;
		hand.addCard(card);
		if (!hand.checkWin()) {
			hand.remove(card);
			return;
		}
		pending = null;
		taken[current]++;
		int payer = previous(current);
		int earn = Math.max(playCount >= seated * 3 ? Scoring.negativeLowFactor(table.bet)
				: Scoring.negativeProduct(table.bet, taken[current]), -table.seats[payer].account.money);
		table.seats[current].account.money += (int) (-earn * 0.95f);
		table.seats[payer].account.money += earn;
		turn = next(turn);
		phase = playCount <= 3 * seated ? 3 : 5;
		table.broadcast(33, new GameRequestImpl());
	}

	private void discard(Card card) {
		hands[current].remove(card);
		pending = card;
		GameRequestImpl out = new GameRequestImpl();
		out.write(card.encode());
		table.broadcast(29, out);
		if (playCount < seated * 4) {
			phase = 2;
			current = next(current);
		} else {
			finish();
		}
	}

	/** Card code and group pairs; every card must be in the hand. */
	private void layDown(GameRequestImpl request) {
		TileHand hand = hands[current];
		TileHand shown = new TileHand();
		GameRequestImpl out = new GameRequestImpl();
		while (request.hasMore()) {
			Card card = find(hand, request.readByte());
			byte group = request.readByte();
			if (card == null) {
				return;
			}
			card.state = group;
			shown.add(card);
		}
		for (Card card : shown) {
			hand.remove(card);
			laid[current].add(card);
			out.write(card.encode());
			out.write(card.state);
		}
		phase = 3;
		table.broadcast(35, out);
	}

	/** U: at most one card of the hand outside a meld (TileHand.findBestArrangement), or three takes. */
	private boolean canWin(TileHand hand) {
		TileHand copy = new TileHand();
		for (Card card : hand) {
			Card c = new Card(card.rank, card.suit);
			c.extraData = card.extraData;
			copy.add(c);
		}
		copy.findBestArrangement();
		int loose = 0;
		for (Card card : copy) {
			loose += card.state == 0 ? 1 : 0;
		}
		return loose <= 1 || taken[current] == 3;
	}

	/** Every other player pays the winner, as GameState.collectFromOthers shows it. */
	private void win(TileHand hand) {
		hand.findBestArrangement();
		int total = 0;
		for (Table.Seat seat : table.seats) {
			if (seat != null && seat.index != current) {
				int amount = Math.max(Scoring.negativeHighFactor(table.bet), -seat.account.money);
				seat.account.money += amount;
				total -= amount;
			}
		}
		table.seats[current].account.money += (int) (total * 0.95f);
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) current);
		out.write((byte) -1);
		for (Card card : hand) {
			out.write(card.encode());
			out.write(card.state);
		}
		table.broadcast(41, out);
		end();
	}

	/** Shows every hand and settles by points, as GameState.settleScores does. */
	private void finish() {
		int[] points = new int[hands.length];
		for (Table.Seat seat : table.seats) {
			if (seat != null) {
				GameRequestImpl out = new GameRequestImpl();
				out.write((byte) seat.index);
				for (Card card : hands[seat.index]) {
					out.write(card.encode());
					points[seat.index] += card.rank;
				}
				points[seat.index] = laid[seat.index].isEmpty() ? 9999 : points[seat.index];
				table.broadcast(36, out);
			}
		}
		int pool = 0;
		int first = 0;
		int size = hands.length;
		for (Table.Seat seat : table.seats) {
			if (seat == null) {
				continue;
			}
			int rank = 0;
			for (Table.Seat other : table.seats) {
				if (other != null && other != seat && (points[other.index] < points[seat.index]
						|| points[other.index] == points[seat.index]
						&& (other.index - turn + size) % size < (seat.index - turn + size) % size)) {
					rank++;
				}
			}
			if (rank > 0) {
				int amount = points[seat.index] == 9999 ? Scoring.negativeMidFactor(table.bet)
						: Scoring.negativeProductAlt(table.bet, rank);
				amount = Math.max(amount, -seat.account.money);
				pool -= amount;
				seat.account.money += amount;
			} else {
				first = seat.index;
			}
		}
		table.seats[first].account.money += (int) (pool * 0.95f);
		end();
	}

	private void end() {
		phase = 100;
		table.hand = null;
	}

	/** The stand-in's own player moves while it is on turn: draws, lays its melds, discards. */
	private void play() {
		while (phase != 100 && table.seats[current].session == null) {
			TileHand hand = hands[current];
			if (phase == 2) {
				move(30, null);
			} else if (phase == 5) {
				TileHand copy = new TileHand();
				copy.addAll(hand);
				copy.findBestArrangement();
				GameRequestImpl melds = new GameRequestImpl();
				for (Card card : copy) {
					if (card.state != 0) {
						melds.write(card.encode());
						melds.write(card.state);
					}
				}
				layDown(new GameRequestImpl(melds.toByteArray()));
			} else {
				discard(loosest(hand));
			}
		}
	}

	/** The highest card outside the hand's best melds that is not a taken one. */
	private static Card loosest(TileHand hand) {
		hand.findBestArrangement();
		Card pick = null;
		for (Card card : hand) {
			if (card.extraData != 1 && (pick == null || card.state == 0 && (pick.state != 0 || card.rank >= pick.rank))) {
				pick = card;
			}
		}
		return pick;
	}

	private TileHand meld(int seat, byte group) {
		TileHand meld = new TileHand();
		for (Card card : laid[seat]) {
			if (card.state == group) {
				meld.add(card);
			}
		}
		return meld;
	}

	private static Card find(TileHand hand, byte code) {
		Card card = Card.decode(code);
		return hand.findCard(card.rank, card.suit);
	}

	private int next(int seat) {
		do {
			seat = (seat + 1) % table.seats.length;
		} while (table.seats[seat] == null);
		return seat;
	}

	private int previous(int seat) {
		do {
			seat = (seat - 1 + table.seats.length) % table.seats.length;
		} while (table.seats[seat] == null);
		return seat;
	}
}
