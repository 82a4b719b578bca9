/*
 * Decodes table packets for a SeatView after the base handler has processed them, and only while
 * isActive() is true. Each case reads its fields from the GameRequestImpl in a fixed order, turns
 * card bytes into cards with Card.decode, and hands the result to one SeatView method. Codes with
 * no case are ignored.
 */
package app.net.handler;

import app.game.callback.SeatView;
import archer.common.Card;
import archer.common.TileHand;

public final class GameEventHandler extends TablePacketHandler {
    public GameEventHandler(SeatView seatView) {
        super(seatView);
    }

    @Override
    public final void handlePacket(org.game.net.message.GameMessage gameMessage) {
        // The base handler sees every code first; the switch is skipped whenever isActive() is
        // false.
        super.handlePacket(gameMessage);
        if (this.isActive()) {
            org.game.net.data.GameRequestImpl gameRequestImpl = (org.game.net.data.GameRequestImpl)gameMessage.getContent();
            switch (gameMessage.getCode()) {
                case -2: {
                    ((SeatView)this.activity).setBetRange(gameRequestImpl.readByte(), gameRequestImpl.readInt());
                    return;
                }
                case 26: {
                    TileHand tileHand = new TileHand();
                    // Call order matters: this first readByte() result becomes the seat argument, so it
                    // must be taken before the card loop starts.
                    byte by2 = gameRequestImpl.readByte();
                    // Each remaining byte is one card; with no bytes left the seat receives an
                    // empty TileHand.
                    while (gameRequestImpl.hasMore()) {
                        tileHand.addCard(Card.decode(gameRequestImpl.readByte()));
                    }
                    ((SeatView)this.activity).removeSlot(by2, tileHand);
                    return;
                }
                case 29: {
                    Card card = Card.decode(gameRequestImpl.readByte());
                    ((SeatView)this.activity).setNumbers(card.rank, card.suit);
                    return;
                }
                case 31: {
                    Card card2 = Card.decode(gameRequestImpl.readByte());
                    ((SeatView)this.activity).hideRange(card2.rank, card2.suit);
                    return;
                }
                case 33: {
                    ((SeatView)this.activity).clearSlots();
                    return;
                }
                case 35: {
                    // Here every card takes two readByte() results, the card code and then its state, so
                    // the values come in pairs.
                    TileHand tileHand2 = new TileHand();
                    while (gameRequestImpl.hasMore()) {
                        Card card3 = Card.decode(gameRequestImpl.readByte());
                        card3.state = gameRequestImpl.readByte();
                        tileHand2.add(card3);
                    }
                    ((SeatView)this.activity).setSlot(tileHand2);
                    return;
                }
                case 36: {
                    TileHand tileHand3 = new TileHand();
                    // The same layout as 26: a seat byte, then one byte per card, passed to
                    // setSlotAt.
                    byte by3 = gameRequestImpl.readByte();
                    while (gameRequestImpl.hasMore()) {
                        tileHand3.addCard(Card.decode(gameRequestImpl.readByte()));
                    }
                    ((SeatView)this.activity).setSlotAt(by3, tileHand3);
                    return;
                }
                case 38: {
                    // Three bytes in order: the card, then two values passed unchanged to
                    // showRange after its rank and suit.
                    Card card4 = Card.decode(gameRequestImpl.readByte());
                    byte by4 = gameRequestImpl.readByte();
                    byte by5 = gameRequestImpl.readByte();
                    ((SeatView)this.activity).showRange(card4.rank, card4.suit, by4, by5);
                    return;
                }
                case 41: {
                    // Two leading bytes come before card and state pairs like those in 35, and the
                    // pairs are added with addCard.
                    byte by6 = gameRequestImpl.readByte();
                    byte by7 = gameRequestImpl.readByte();
                    TileHand tileHand4 = new TileHand();
                    while (gameRequestImpl.hasMore()) {
                        Card card5 = Card.decode(gameRequestImpl.readByte());
                        card5.state = gameRequestImpl.readByte();
                        tileHand4.addCard(card5);
                    }
                    ((SeatView)this.activity).showSlotAction(by6, by7, tileHand4);
                    return;
                }
                case 50: {
                    ((SeatView)this.activity).hideRange((byte)-1, (byte)-1);
                    return;
                }
            }
        }
    }
}
