/*
 * Decodes table packets for a BetView after the parent handler has run, and only while isActive()
 * holds. Card lists are read one byte per card until the body ends and are collected into a
 * PointHand. Code 29 reads a leading seat byte first, and code 85 passes seat -1 with a null hand.
 */
package app.net.handler;

import app.game.callback.BetView;

import archer.common.Card;
import archer.common.PointHand;

import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

public final class CardDealHandler extends TablePacketHandler {

    public CardDealHandler(BetView controller) {
        super(controller);
    }

    @Override
    public final void handlePacket(GameMessage packet) {
        // process core messages etc.
        super.handlePacket(packet);

        if (this.isActive()) {
            BetView controller = (BetView) activity;
            GameRequestImpl request = (GameRequestImpl) packet.getContent();

            switch (packet.getCode()) {
                // Every byte of the body is a card code; no seat is sent, unlike case 29.
                case 26:
                    PointHand stack = new PointHand();
                    while (request.hasMore()) {
                        byte code = request.readByte();
                        Card card = Card.decode(code);
                        stack.add(card);
                    }

                    controller.setBet(stack);
                    break;
                case 82:
                    // Case 29 reuses pos and stack, because switch cases share one scope; case 29
                    // assigns both variables before using them.
                    byte pos = request.readByte();
                    int draw = request.readInt();
                    controller.setTimer(pos, draw);
                    break;
                case 29:
                    stack = new PointHand();
                    pos = request.readByte();
                    while (request.hasMore()) {
                        byte code = request.readByte();
                        Card card = Card.decode(code);
                        stack.add(card);
                    }

                    controller.setBetAt(pos, stack);
                    break;
                case 85:
                    // No body is read; setBetAt receives seat -1 and a null hand, so its
                    // implementation must accept both values.
                    controller.setBetAt(-1, null);
                    break;
                default:
                    break;
            }
        }
    }

}
