/*
 * Decodes hands for a PlayerView after the parent handler has run, and only while isActive()
 * holds. Hands are BlackjackHand objects filled from one-byte card codes decoded with Card.decode.
 * Some codes carry an explicit card count, while others read until the body ends.
 */
package app.net.handler;

import app.game.callback.PlayerView;

import archer.common.BlackjackHand;
import archer.common.Card;

import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

public final class PlayerListHandler extends TablePacketHandler {

    public PlayerListHandler(PlayerView controller) {
        super(controller);
    }

    @Override
    public final void handlePacket(GameMessage packet) {
        // process core messages etc.
        super.handlePacket(packet);

        if (this.isActive()) {
            PlayerView controller = (PlayerView) activity;
            GameRequestImpl request = (GameRequestImpl) packet.getContent();

            switch (packet.getCode()) {
                case 35: {
                    // The layout is a seat byte, then a count byte and that many front cards, then
                    // a second count byte and that many back cards; the counts let two lists share
                    // one body.
                    byte pos = request.readByte();
                    BlackjackHand front = new BlackjackHand();

                    byte n = request.readByte();
                    // A zero or negative count byte skips the loop and leaves that hand empty.
                    for (int i = 0; i < n; i++) {
                        byte code = request.readByte();
                        front.add(Card.decode(code));
                    }
                    BlackjackHand back = new BlackjackHand();
                    n = request.readByte();
                    for (int i = 0; i < n; i++) {
                        byte code = request.readByte();
                        back.add(Card.decode(code));
                    }

                    controller.swapPlayers(pos, front, back);
                    break;
                }
                case 26: {
                    // There is no seat byte here: every byte of the body is a card.
                    BlackjackHand back = new BlackjackHand();
                    while (request.hasMore()) {
                        byte code = request.readByte();
                        back.add(Card.decode(code));
                    }
                    controller.addPlayer(back);
                    break;
                }
                case 31: {
                    // Exactly one card code is read and decoded.
                    byte code = request.readByte();
                    controller.showTableInfo(Card.decode(code));
                    break;
                }
                case 50:
                    // The cast makes the null argument select showTableInfo(Card); no body is
                    // read.
                    controller.showTableInfo((Card) null);
                    break;
                case -2: {
                    // Only a seat byte is read and passed on as the turn index.
                    byte pos = request.readByte();
                    controller.setTurnIndex(pos);
                    break;
                }
                case 38: {
                    BlackjackHand back2 = new BlackjackHand();
                    // A seat byte comes first, then cards to the end of the body, as in case 35
                    // but with a single hand.
                    byte seat = request.readByte();
                    while (request.hasMore()) {
                        byte code = request.readByte();
                        back2.add(Card.decode(code));
                    }

                    controller.setPlayerAt(seat, back2);
                    break;
                }
                case 119:
                    // No body is read.
                    controller.clearPlayers();
                    break;
                default:
                    break;
            }
        }
    }

}
