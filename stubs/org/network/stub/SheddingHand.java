/*
 * Part of the stand-in game server (see GameServerStub): a hand of a shedding game (Tien len mien
 * Nam, Xam), where each seat in turn beats the last play or passes until a hand is empty. It keeps
 * the hands, the turn and the table's last play, refuses a move out of turn or of cards the seat
 * doesn't hold, and plays the stand-in's own player. Not the real server.
 */
package org.network.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.game.net.data.GameRequestImpl;

import archer.common.Card;
import archer.common.CardList;

public abstract class SheddingHand extends Hand {
	/** The shuffle of every Tien len and Xam hand; a test may seed it. */
	public static Random shuffle = new Random();
	/** The play request: the selected cards, none for a pass (PacketFactory.requestItemCollection). */
	static final int PLAY = 28;

	final CardList[] hands;
	final boolean[] passed;
	/** The money each seat won (lost when negative) in the hand so far. */
	final int[] change;
	/** The play to beat, null when the round is open. */
	CardList last;
	int lastSeat = -1;
	int turn;
	/** True while plays are taken. */
	boolean playing;

	SheddingHand(Table table) {
		super(table);
		hands = new CardList[players.length];
		passed = new boolean[players.length];
		change = new int[players.length];
	}

	/** An empty card list of the game, kept in its order. */
	abstract CardList cards();

	/** Cards dealt to each seat. */
	abstract int dealt();

	/** Whether the cards form a play of the game. */
	abstract boolean valid(CardList play);

	/** Whether the play beats the last one. */
	abstract boolean beats(CardList play, CardList last);

	/** The smallest play of the hand that beats the last one; empty or null when none does. */
	abstract CardList response(CardList hand, CardList last);

	/** After the deal, before the first play. */
	abstract void dealtOut();

	/** The seat's cards are played; called after they left the hand and went out to the table. */
	abstract void played(int seat);

	/** What the seat pays each other seat when it leaves during the hand. */
	abstract int debt(int seat);

	/** No seat is left to answer the last play: the round closes, before the next one opens. */
	void closed() {
	}

	/** Whether the seat still plays in the hand. */
	boolean inPlay(int seat) {
		return players[seat] != null && !hands[seat].isEmpty();
	}

	@Override
	void start() {
		List<Card> deck = new ArrayList<Card>();
		for (byte rank = 1; rank <= 13; rank++) {
			for (byte suit = 0; suit < 4; suit++) {
				deck.add(new Card(rank, suit));
			}
		}
		Collections.shuffle(deck, shuffle);
		CardList lowest = cards();
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null) {
				hands[i] = cards();
				for (int n = 0; n < dealt(); n++) {
					hands[i].addCard(deck.remove(deck.size() - 1));
				}
				lowest.addCard(hands[i].get(0));
			}
		}
		// The seat with the lowest card leads.
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null && hands[i].get(0) == lowest.get(0)) {
				turn = i;
			}
		}
		for (Table.Seat seat : players) {
			if (seat != null && seat.session != null) {
				GameRequestImpl out = new GameRequestImpl();
				out.write((byte) turn);
				write(out, hands[seat.index]);
				GameServerStub.send(seat.session, 26, out);
			}
		}
		dealtOut();
		botMoves();
	}

	@Override
	boolean answer(int code, Table.Seat seat, GameRequestImpl request) {
		if (code == 8 && inPlay(seat.index)) {
			leave(seat.index, debt(seat.index));
			end();
		}
		if (code != PLAY) {
			return false;
		}
		CardList play = cards();
		while (request.hasMore()) {
			play.addCard(Card.decode(request.readByte()));
		}
		String refused = refusal(seat.index, play);
		if (refused != null) {
			GameRequestImpl out = new GameRequestImpl();
			out.write(refused);
			GameServerStub.send(seat.session, -92, out);
		} else {
			play(play);
			botMoves();
		}
		return true;
	}

	/** Why the seat may not make the play, or null when it may. */
	private String refusal(int seat, CardList play) {
		if (!playing || seat != turn) {
			return "Chưa đến lượt bạn.";
		}
		CardList held = cards();
		held.addAll(hands[seat]);
		for (Card card : play) {
			Card own = held.findCard(card.rank, card.suit);
			if (own == null) {
				return "Bạn không có quân bài này.";
			}
			held.remove(own);
		}
		if (play.isEmpty() ? last == null : last == null ? !valid(play) : !beats(play, last)) {
			return "Nước đi không hợp lệ.";
		}
		return null;
	}

	/** Makes the play (none for a pass) of the seat in turn and moves the turn on. */
	final void play(CardList play) {
		int seat = turn;
		GameRequestImpl out = new GameRequestImpl();
		write(out, play);
		table.broadcast(29, out);
		if (play.isEmpty()) {
			passed[seat] = true;
		} else {
			for (Card card : play) {
				hands[seat].remove(hands[seat].findCard(card.rank, card.suit));
			}
			last = play;
			lastSeat = seat;
			played(seat);
		}
		turn = next(seat);
		if (playing && (turn == -1 || turn == lastSeat)) {
			// Everyone else passed: a new round, led by the last player or, when he is out, the next.
			closed();
			Arrays.fill(passed, false);
			last = null;
			turn = inPlay(lastSeat) ? lastSeat : next(lastSeat);
		}
	}

	/** The next seat after the given one still in play and not passed; -1 if none. */
	final int next(int seat) {
		for (int i = 1; i < players.length; i++) {
			int at = (seat + i) % players.length;
			if (inPlay(at) && !passed[at]) {
				return at;
			}
		}
		return -1;
	}

	/** The stand-in's own players move while it is their turn. */
	final void botMoves() {
		while (playing && players[turn].session == null) {
			CardList move = cards();
			if (last == null) {
				move.addCard(hands[turn].get(0));
			} else {
				CardList beating = response(hands[turn], last);
				if (beating != null && !beating.isEmpty() && beats(beating, last)) {
					move = beating;
				}
			}
			play(move);
		}
	}

	/** The seat pays the other the amount, at most what it has; the other gets 95% of it. */
	final void pay(int from, int to, int amount) {
		amount = Math.min(amount, players[from].account.money + change[from]);
		change[from] -= amount;
		change[to] += (int) (amount * 0.95F);
	}

	/** Ends the hand: the money changes. */
	final void end() {
		playing = false;
		for (Table.Seat seat : players) {
			if (seat != null) {
				seat.account.money += change[seat.index];
			}
		}
		table.hand = null;
	}

	static void write(GameRequestImpl out, CardList cards) {
		for (Card card : cards) {
			out.write(card.encode());
		}
	}
}
