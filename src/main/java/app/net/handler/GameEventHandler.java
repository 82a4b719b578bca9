package app.net.handler;

import app.game.callback.SeatView;
import archer.common.Card;
import archer.common.TileHand;

public final class GameEventHandler extends TablePacketHandler {
    public GameEventHandler(SeatView seatView) {
        super(seatView);
    }

    @Override
    public final void handlePacket(org.b.a.c.a_2 gameMessage) {
        super.handlePacket(gameMessage);
        if (this.isActive()) {
            org.b.a.b.g gameRequestImpl = (org.b.a.b.g)gameMessage.b();
            // Codes not listed fall through the switch and do nothing.
            switch (gameMessage.a()) {
                case -2: {
                    ((SeatView)this.view).setNumbers(gameRequestImpl.c(), gameRequestImpl.d());
                    return;
                }
                case 26: {
                    TileHand tileHand = new TileHand();
                    // Call order matters: this first c() result becomes the seat argument, so it
                    // must be taken before the card loop starts.
                    byte by2 = gameRequestImpl.c();
                    while (gameRequestImpl.b()) {
                        tileHand.addCard(Card.decode(gameRequestImpl.c()));
                    }
                    ((SeatView)this.view).setHand(by2, tileHand);
                    return;
                }
                case 29: {
                    Card card = Card.decode(gameRequestImpl.c());
                    ((SeatView)this.view).setNumbers(card.rank, card.suit);
                    return;
                }
                case 31: {
                    Card card2 = Card.decode(gameRequestImpl.c());
                    ((SeatView)this.view).hideRange(card2.rank, card2.suit);
                    return;
                }
                case 33: {
                    ((SeatView)this.view).clearSlots();
                    return;
                }
                case 35: {
                    // Here every card takes two c() results, the card code and then its state, so
                    // the values come in pairs.
                    TileHand tileHand2 = new TileHand();
                    while (gameRequestImpl.b()) {
                        Card card3 = Card.decode(gameRequestImpl.c());
                        card3.state = gameRequestImpl.c();
                        tileHand2.add(card3);
                    }
                    ((SeatView)this.view).setSlot(tileHand2);
                    return;
                }
                case 36: {
                    TileHand tileHand3 = new TileHand();
                    byte by3 = gameRequestImpl.c();
                    while (gameRequestImpl.b()) {
                        tileHand3.addCard(Card.decode(gameRequestImpl.c()));
                    }
                    ((SeatView)this.view).showHand(by3, tileHand3);
                    return;
                }
                case 38: {
                    // One card code, then two more values, handed to showRange after the card's
                    // rank and suit.
                    Card card4 = Card.decode(gameRequestImpl.c());
                    byte by4 = gameRequestImpl.c();
                    byte by5 = gameRequestImpl.c();
                    ((SeatView)this.view).showRange(card4.rank, card4.suit, by4, by5);
                    return;
                }
                case 41: {
                    // Two leading values come before the card and state pairs; swapping these
                    // reads changes which one showRange gets first.
                    byte by6 = gameRequestImpl.c();
                    byte by7 = gameRequestImpl.c();
                    TileHand tileHand4 = new TileHand();
                    while (gameRequestImpl.b()) {
                        Card card5 = Card.decode(gameRequestImpl.c());
                        card5.state = gameRequestImpl.c();
                        tileHand4.addCard(card5);
                    }
                    ((SeatView)this.view).showSlotAction(by6, by7, tileHand4);
                    return;
                }
                case 50: {
                    ((SeatView)this.view).hideRange((byte)-1, (byte)-1);
                    return;
                }
            }
        }
    }
}
