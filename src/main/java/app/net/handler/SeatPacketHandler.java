/*
 * Adds card and turn updates on top of the table handler. TablePacketHandler's handling always
 * runs first. Only while the table is active are codes read here for the round, turn, bet limit, a
 * hand of cards, card sets and clearing cards.
 */
package app.net.handler;

import app.game.callback.TableView;
import archer.common.CardList;
import archer.common.Card;
import archer.common.PointHand2;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

/**
 * Handles card and turn packets on the table screen.
 */
public final class SeatPacketHandler extends TablePacketHandler {

	/**
	 * Constructor.
	 */
	public SeatPacketHandler(TableView screen) {
		super(screen);
	}

	@Override
	public final void handlePacket(GameMessage message) {
		super.handlePacket(message);
		// isActive is checked after the parent call. A message that activates the table (27 or
		// -43) is therefore also processed here, and one that deactivates it (52) is not.
		if (this.isActive()) {
			GameRequestImpl request = (GameRequestImpl) message.getContent();
			switch (message.getCode()) {
			case 120:
				((TableView) this.activity).setRoundNumber((int) request.readInt());
				break;
			case 122:
				((TableView) this.activity).setTurnIndex((int) request.readInt());
				break;
			case -2:
				byte goal = request.readByte();
				((TableView) this.activity).setBetLimit(goal);
				break;
			case 26:
				PointHand2 hand = new PointHand2();
				byte point = request.readByte();
				while (request.hasMore()) {
					byte value = (byte) request.readByte();
					Card card = Card.decode(value);
					hand.addCard(card);
				}
				((TableView) this.activity).showCard(hand, point);
				break;
			case 36:
				CardList list = new CardList();
				byte size = request.readByte();
				// The first byte counts the set codes that follow; for example, 2 reads two bytes
				// into sets before the card groups begin.
				int[] sets = new int[size];
				for (int i = 0; i < size; i++) {
					byte code = (byte) request.readByte();
					sets[i] = code;
				}
				// each entry is a marker byte followed by three cards
				while (request.hasMore()) {
					// The marker is stored on the first card of each group via extraData, so list
					// holds three cards per marker, with the marker only on the first.
					byte point1 = (byte) request.readByte();
					Card card = Card.decode(request.readByte());
					card.extraData = point1;
					list.add(card);
					list.add(Card.decode(request.readByte()));
					list.add(Card.decode(request.readByte()));
				}
				((TableView) this.activity).showCards(sets, list);
				break;
			case 119:
				((TableView) this.activity).clearCards();
				break;
			default:
				break;
			}
		}
	}

}
