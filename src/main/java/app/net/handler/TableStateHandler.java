/*
 * Decodes poker hand state for a HandView after the parent handler, and only while isActive()
 * holds. Single-card codes carry a seat byte and a card byte. List codes read to the end of the
 * body, either as plain card codes into a PokerHand or as grade-and-card byte pairs into a
 * CardList, where each grade is kept in the card's extraData field.
 */
package app.net.handler;

import app.game.callback.HandView;

import archer.common.CardList;
import archer.common.Card;
import archer.common.PokerHand;

import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

public final class TableStateHandler extends TablePacketHandler {

    public TableStateHandler(HandView controller) {
        super(controller);
    }

    @Override
    public final void handlePacket(GameMessage packet) {
        // process core messages etc.
        super.handlePacket(packet);
        if (this.isActive()) {
            HandView controller = (HandView) activity;
            GameRequestImpl request = (GameRequestImpl) packet.getContent();
            switch (packet.getCode()) {
                // A single seat byte selects whose turn it is.
                case -2: {
                    byte playerIndex = request.readByte();
                    controller.setTurnIndex(playerIndex);
                    break;
                }
                case 120: {
                    // Codes 120 and 122 each carry one int, passed to setHandValue and
                    // setHandRank.
                    int pointScore = request.readInt();
                    controller.setHandValue(pointScore);
                    break;
                }
                case 122:
                    {
                        int rank = request.readInt();
                        controller.setHandRank(rank);
                    }
                    break;
                case 26:
                    {
                        // Every remaining byte is a card code, so the hand has as many cards as
                        // the body has bytes, and an empty body gives an empty hand.
                        PokerHand hand = new PokerHand();
                        while (request.hasMore()) {
                            byte code = request.readByte();
                            hand.add(Card.decode(code));
                        }
                        controller.addHandCard(hand);
                    }
                    break;
                case 29:
                    {
                        // A position byte, then a single card code decoded for setRecordAt.
                        byte pos = request.readByte();
                        byte code = request.readByte();
                        controller.setRecordAt(pos, Card.decode(code));
                    }
                    break;
                case 31:
                    {
                        CardList hand = new CardList();
                        while (request.hasMore()) {
                            // Entries are pairs, with the grade byte first and then the card code;
                            // the grade is stored on the decoded card, so the view receives both
                            // in one object.
                            byte grade = request.readByte();
                            byte code = request.readByte();
                            Card card = Card.decode(code);
                            card.extraData = grade;
                            hand.add(card);
                        }
                        controller.setHand(hand);
                    }
                    break;
                case 36:
                    {
                        CardList hand = new CardList();
                        // Uses the same pair layout as code 31, preceded by one byte naming the
                        // holder, which is passed to setHandAt.
                        byte holderId = request.readByte();
                        while (request.hasMore()) {
                            byte grade = request.readByte();
                            byte code = request.readByte();
                            Card card = Card.decode(code);
                            card.extraData = grade;
                            hand.add(card);
                        }
                        controller.setHandAt(holderId, hand);
                    }
                    break;
                case 119:
                    // No body is read.
                    controller.clearHand();
                    break;
                default:
                    break;
            }
        }
    }

}
