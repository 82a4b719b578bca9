/*
 * Decodes table packets for a CardSeatView. The parent handler processes each message first, and
 * this code acts only while isActive() is true. The packet code decides how the request body is
 * read and which controller method receives the result. Card lists are read one byte per card
 * until the body is exhausted, decoded with Card.decode and collected into a CardCombination.
 */
package app.net.handler;

import app.game.callback.CardSeatView;

import archer.common.Card;
import archer.common.CardCombination;

import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

public final class AmPacketHandler extends TablePacketHandler {

    public AmPacketHandler(CardSeatView controller) {
        super(controller);
    }

    @Override
    public final void handlePacket(GameMessage packet) {
        // process core messages etc.
        super.handlePacket(packet);

        // Nothing past the parent's handling runs for an inactive handler, so none of the codes
        // below reach the controller then.
        if (this.isActive()) {
            CardSeatView controller = (CardSeatView) activity;
            GameRequestImpl request = (GameRequestImpl) packet.getContent();

            switch (packet.getCode()) {
                case 36:
                    controller.showSeatState(request);
                    break;
                case -39: {
                    // Fields are read in wire order: the client byte first, then a flag byte where
                    // exactly 1 means locked and any other value means unlocked.
                    byte client = request.readByte();
                    controller.setSeatLocked(client, request.readByte() == 1);
                    break;
                }
                case 26: {
                    CardCombination hand = new CardCombination();
                    // The seat byte comes before the cards, and every remaining byte is a card
                    // code, so an empty remainder gives an empty hand.
                    byte seat = request.readByte();
                    while (request.hasMore()) {
                        byte code = request.readByte();
                        hand.addCard(Card.decode(code));
                    }

                    controller.seatPlayer(seat, hand);
                    break;
                }
                // There is no seat byte here, unlike code 26; the whole body is card codes.
                case 29: {
                    CardCombination cards = new CardCombination();
                    while (request.hasMore()) {
                        cards.addCard(Card.decode(request.readByte()));
                    }

                    controller.addSeat(cards);
                    break;
                }
                case -2: {
                    // A seat byte followed by a four-byte int, both passed to setSeatCount.
                    byte seat = request.readByte();
                    int score = request.readInt();
                    controller.setSeatCount(seat, score);
                    break;
                }
                default:
                    break;
            }
        }
    }

}
