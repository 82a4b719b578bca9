/*
 * Decodes chip and pot messages for a PotView. It runs the superclass handling first and ignores
 * messages while isActive() is false. Codes 26, 36 and 77 read one leading byte and then decode
 * every remaining byte as a card into a Hand2; code 29 has no leading byte. Code -2 carries a seat
 * byte and an int chip count, and code 78 carries three bytes: from, target and count.
 */
package app.net.handler;

import app.game.callback.PotView;
import archer.common.Card;
import archer.common.Hand2;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

public final class GroupEventHandler extends TablePacketHandler {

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
                byte seatIndex = request.readByte();
                int pipsCount = request.readInt();
                ((PotView) activity).setChips(seatIndex, pipsCount);
                break;
            case 26: {
                Hand2 hand = new Hand2();
                // The leading byte is read before the card loop, so it is never decoded as a card.
                byte count = request.readByte();
                // The loop stops when hasMore is false, so a message that holds only the leading
                // byte gives an empty hand.
                while (request.hasMore()) {
                    byte fig = request.readByte();
                    hand.addCard(Card.decode(fig));
                }
                ((PotView) activity).addPlayerChip(count, hand);
                break;
            }
            case 29: {
                Hand2 flowerHand = new Hand2();
                // There is no leading byte here: every remaining byte is a card for the bank hand.
                while (request.hasMore()) {
                    byte fig = request.readByte();
                    flowerHand.addCard(Card.decode(fig));
                }
                ((PotView) activity).setBank(flowerHand);
                break;
            }
            case 36: {
                Hand2 hand = new Hand2();
                byte vacation = request.readByte();
                while (request.hasMore()) {
                    byte fig = request.readByte();
                    hand.addCard(Card.decode(fig));
                }
                ((PotView) activity).removePlayerChip(vacation, hand);
                break;
            }
            case 78: {
                byte fromIndex = request.readByte();
                byte targetIndex = request.readByte();
                byte count = request.readByte();

                ((PotView) activity).setStake(fromIndex, targetIndex, count);
                break;
            }
            case 77: {
                Hand2 hand = new Hand2();
                byte vacation = request.readByte();
                while (request.hasMore()) {
                    byte fig = request.readByte();
                    hand.addCard(Card.decode(fig));
                }
                ((PotView) activity).moveChip(vacation, hand);
                break;
            }
        }
    }

    public GroupEventHandler(PotView view) {
        super(view);
    }
}
