/*
 * Compares card hands by a point total from 1 to 10 and breaks ties by each hand's highest card.
 * Card order compares suit first, rising through suits 0, 3, 2, then 1, and within a suit by rank
 * with the ace valued 10.
 */
package archer.common;

public final class PointHand extends CardList {

    // ranks suits for tie-breaking
    private static byte suitOrder(byte suit) {
        switch (suit) {
            case 0:
                return 0;
            case 1:
                return 3;
            case 2:
                return 2;
            default:
                return 1;
        }
    }

    private static byte valueOrder(byte rank) {
        // Ace counts 10, the same as a ten, so within a suit neither comes before the other, and
        // jack to king rank above both.
        return (rank == 1) ? (byte) 10 : rank;
    }

    private static boolean comesBefore(Card a, Card b) {
        return suitOrder(a.suit) < suitOrder(b.suit) || (a.suit == b.suit && valueOrder(a.rank) < valueOrder(b.rank));
    }

    private Card highestCard() {
        Card high = this.get(0);

        for (int i = 1; i < this.size(); i++) {
            if (comesBefore(high, this.get(i))) {
                high = this.get(i);
            }
        }

        return high;
    }

    public final int pointTotal() {
        int total = 0;

        for (Card card : this) {
            total += card.rank;
        }

        // Keeps the last digit but maps a multiple of 10 to 10: 19 gives 9 and 20 gives 10. An
        // empty hand gives 0.
        return (total - 1) % 10 + 1;
    }

    public final boolean beats(PointHand other) {
        if (this.pointTotal() > other.pointTotal()) {
            return true;
        } else if (this.pointTotal() == other.pointTotal()) {
            // Equal totals go to the hand whose highest card comes later in card order;
            // highestCard needs a non-empty hand.
            return comesBefore(other.highestCard(), this.highestCard());
        } else {
            return false;
        }
    }

}
