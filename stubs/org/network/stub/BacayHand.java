/*
 * Part of the stand-in game server (see GameServerStub): a hand of Ba cay (game 1). The table's
 * owner holds the bank; each ready seat plays its stake (see below, else the table bet) against
 * it. Three cards each (26); a seat turns them up (28), the others see them (29) and the seat
 * itself is told (85); when all are up the money moves as the table screen counts it (PointHand,
 * 95% to a winner). The stand-in's own players turn theirs up at once. Before a hand a seat other
 * than the owner's sets its stake (81): between the table bet and the least of five bets, its
 * money and a fifth of the bank's, as the table screen offers it; the others see it (82), an
 * amount out of that range is refused (-48 with the limit). Not the real server.
 */
package org.network.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.mina.core.session.IoSession;
import org.game.net.data.GameRequestImpl;

import archer.common.Card;
import archer.common.PointHand;
import archer.common.types.MoneyCheck;

final class BacayHand extends Hand {
	/** The cards of each seat in play, by seat index; null for a seat out of the hand. */
	private final PointHand[] hands;
	private final boolean[] up;

	BacayHand(Table table) {
		super(table);
		hands = new PointHand[table.seats.length];
		up = new boolean[table.seats.length];
	}

	/** A shuffled deck of the 52 cards. */
	static List<Card> deck() {
		List<Card> deck = new ArrayList<Card>();
		for (byte rank = 1; rank <= 13; rank++) {
			for (byte suit = 0; suit < 4; suit++) {
				deck.add(new Card(rank, suit));
			}
		}
		Collections.shuffle(deck);
		return deck;
	}

	/** Deals the seat the number of cards from the deck into the hand and sends them to its person (26). */
	static void deal(Table.Seat seat, List<Card> deck, int count, List<Card> hand) {
		GameRequestImpl out = new GameRequestImpl();
		for (int i = 0; i < count; i++) {
			Card card = deck.remove(0);
			hand.add(card);
			out.write(card.encode());
		}
		if (seat.session != null) {
			GameServerStub.send(seat.session, 26, out);
		}
	}

	@Override
	void start() {
		List<Card> deck = deck();
		for (Table.Seat seat : table.seats) {
			if (seat != null && (seat.index == table.owner || seat.ready)) {
				hands[seat.index] = new PointHand();
				deal(seat, deck, 3, hands[seat.index]);
			}
		}
		for (Table.Seat seat : table.seats) {
			if (seat != null && seat.session == null && hands[seat.index] != null) {
				turnUp(seat);
			}
		}
	}

	@Override
	boolean answer(int code, Table.Seat seat, GameRequestImpl request) {
		if (code != 28) {
			return false;
		}
		if (hands[seat.index] != null && !up[seat.index]) {
			turnUp(seat);
		}
		return true;
	}

	/** The seat's cards go up: 85 to it, 29 [seat, cards] to the others; the last one settles. */
	private void turnUp(Table.Seat seat) {
		up[seat.index] = true;
		if (seat.session != null) {
			GameServerStub.send(seat.session, 85, new GameRequestImpl());
		}
		GameRequestImpl cards = new GameRequestImpl();
		cards.write((byte) seat.index);
		for (Card card : hands[seat.index]) {
			cards.write(card.encode());
		}
		for (Table.Seat other : table.seats) {
			if (other != null && other != seat && other.session != null) {
				GameServerStub.send(other.session, 29, new GameRequestImpl(cards.toByteArray()));
			}
		}
		for (int i = 0; i < hands.length; i++) {
			if (hands[i] != null && !up[i]) {
				return;
			}
		}
		settle();
	}

	/** Each seat against the bank's cards; the bank pays at most its money. */
	private void settle() {
		Table.Seat bank = table.seats[table.owner];
		int toBank = 0;
		for (Table.Seat seat : table.seats) {
			if (seat == null || seat == bank || hands[seat.index] == null) {
				continue;
			}
			int stake = seat.stake > 0 ? seat.stake : table.bet;
			if (hands[seat.index].beats(hands[bank.index])) {
				seat.account.money += (int) (stake * 0.95F);
				toBank -= stake;
			} else {
				seat.account.money -= stake;
				toBank += (int) (stake * 0.95F);
			}
		}
		bank.account.money += Math.max(toBank, -bank.account.money);
		table.hand = null;
	}

	/** The stakes seats set before a hand (81 [amount]). */
	static final class Bets {
		private final GameServerStub server;

		Bets(GameServerStub server) {
			this.server = server;
			server.on(81, (session, request) -> bet(session, request.readInt()));
		}

		private void bet(IoSession session, int amount) {
			Account account = GameServerStub.account(session);
			Table table = server.table(account);
			Table.Seat seat = table == null ? null : table.seatOf(account);
			if (seat == null || table.game != 1 || table.hand != null || seat.index == table.owner) {
				return;
			}
			Table.Seat bank = table.seats[table.owner];
			int most = Math.min(table.bet * 5, bank == null ? account.money : bank.account.money / 5);
			if (amount < table.bet || amount > account.money || amount > most) {
				GameRequestImpl out = new GameRequestImpl();
				out.write((byte) (amount < table.bet ? MoneyCheck.UnderMinimumMoney
						: amount > account.money ? MoneyCheck.NotEnoughMoneyInHand : MoneyCheck.OverMaximumMoney).ordinal());
				out.write(amount < table.bet ? table.bet : amount > account.money ? amount : most);
				GameServerStub.send(session, -48, out);
				return;
			}
			seat.stake = amount;
			GameRequestImpl out = new GameRequestImpl();
			out.write((byte) seat.index);
			out.write(amount);
			table.broadcast(82, out);
		}
	}
}
