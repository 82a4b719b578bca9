/*
 * Decodes card-table messages for a CardTableView, reading each field from the message's
 * GameRequestImpl in a fixed order. handlePacket runs the superclass handling first and stops
 * unless isActive() is true, so an inactive handler drops every message at this point. Each
 * recognised code maps to one view call: dealer seat, dealt hand, move prompt, shown cards, table
 * clear, turn index or card count.
 */
package app.net.handler;

import app.game.callback.CardTableView;
import archer.common.Card;
import archer.common.CardList;
import archer.common.Hand;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

public final class ChatEventHandler extends TablePacketHandler {

    @Override
    public final void handlePacket(GameMessage message) {
        super.handlePacket(message);
        if (!isActive()) {
            return;
        }

        int msgType = message.getCode();

        GameRequestImpl request = (GameRequestImpl) message.getContent();
        switch (msgType) {
            case -2:
                ((CardTableView) activity).setDealerSeat(request.readByte());
                break;
            case 26: {
                Hand hand = new Hand();
                byte seatIndex = request.readByte();
                // Every byte after the seat index is one encoded card, read until the buffer is
                // empty.
                while (request.hasMore()) {
                    byte fig = request.readByte();
                    hand.add(Card.decode(fig));
                }
                ((CardTableView) activity).dealCard(hand, seatIndex);
                break;
            }
            case 31: {
                CardList cowardPrompt = new CardList();
                // This message has no leading field, so every byte is decoded as a card for the
                // prompt.
                while (request.hasMore()) {
                    byte fig = request.readByte();
                    cowardPrompt.add(Card.decode(fig));
                }
                ((CardTableView) activity).showMove(cowardPrompt);
                break;
            }
            case 36: {
                CardList cards = new CardList();
                // The count byte sizes the times array, with one byte per entry; a negative count
                // makes the array allocation throw.
                byte count = request.readByte();
                int[] times = new int[count];
                for (int i = 0; i < count; i++) {
                    times[i] = request.readByte();
                }
                // After the times, the rest of the message comes in triples: a side byte, a card
                // tagged with that side in extraData, and an untagged card. Example: the bytes 0,
                // a, b, 1, c, d give cards [a(side 0), b, c(side 1), d].
                while (request.hasMore()) {
                    byte side = request.readByte();
                    Card card1 = Card.decode(request.readByte());
                    card1.extraData = side;
                    cards.add(card1);
                    cards.add(Card.decode(request.readByte()));
                }
                ((CardTableView) activity).showCards(times, cards);
                break;
            }
            case 119: {
                ((CardTableView) activity).clearTable();
                break;
            }
            case 120:
                ((CardTableView) activity).setTurnIndex(request.readInt());
                break;
            case 122:
                ((CardTableView) activity).setCardCount(request.readInt());
                break;
        }
    }

    public ChatEventHandler(CardTableView view) {
        super(view);
    }
}
