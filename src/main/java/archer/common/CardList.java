/*
 * ArrayList of cards whose lookup by rank and suit returns the first match or null; subclasses
 * override addCard to insert in their own order.
 */
package archer.common;

import java.util.ArrayList;

public class CardList extends ArrayList<Card> {

    public final Card findCard(byte rank, byte suit) {
        for (int i = 0; i < this.size(); i++) {
            if (this.get(i).matches(rank, suit)) {
                return this.get(i);
            }
        }

        return null;
    }

    public void addCard(Card card) {
        this.add(card);
    }

}
