/*
 * Scores hands for a twenty-one style game. handTotal sums card points, bestValue turns that total
 * and the hand size into a ranking value with special codes, and compareHands orders two hands by
 * that value. addCard keeps cards in ascending rank, so when cards enter through it an ace sits at
 * index 0, where bestValue's two-card checks look for it.
 */
package archer.common;

public final class BlackjackHand extends CardList {

    public final int handTotal() {
        int total = 0;
        boolean hasAce = false;

        for (Card card : this) {
            // Ranks above 10 count 10, so a king (13) adds 10 and an ace adds 1.
            total += (card.rank > 10) ? 10 : card.rank;

            if (card.rank == 1) {
                hasAce = true;
            }
        }

        // Only hands of up to three cards that hold an ace get a bonus: 10 if that stays within
        // 21, else 9. A,5,6 totals 12; 22 is too high, so the result is 21.
        if (hasAce && this.size() <= 3) {
            if (total + 10 <= 21) {
                total += 10;
            } else if (total + 9 <= 21) {
                total += 9;
            }
        }

        return total;
    }

    public final int bestValue() {
        if (this.size() == 2) {
            if (this.get(0).rank == 1 && this.get(1).rank == 1) {
                return 30;
            } else if (this.get(0).rank == 1 && this.get(1).rank > 9) {
                return 29;
            }
        }

        int value = this.handTotal();

        // A bust ranks as 10. Five cards under 21 rank 28, tested before the under-16 case, so
        // five cards totalling 14 give 28, not 9.
        if (value > 21) {
            value = 10;
        } else if (value < 21 && this.size() == 5) {
            value = 28;
        } else if (value < 16) {
            value = 9;
        }

        return value;
    }

    public final int compareHands(BlackjackHand other) {
        int result;

        if (this.bestValue() > other.bestValue()) {
            result = 1;
        } else if (this.bestValue() < other.bestValue()) {
            result = -1;
        } else if (this.bestValue() == 28) {
            if (this.handTotal() < other.handTotal()) {
                result = 1;
            } else if (this.handTotal() > other.handTotal()) {
                result = -1;
            } else {
                result = 0;
            }
        } else {
            result = 0;
        }

        return result;
    }

    @Override
    public final void addCard(Card card) {
        for (int i = 0; i < this.size(); i++) {
            if (this.get(i).rank >= card.rank) {
                this.add(i, card);
                return;
            }
        }

        this.add(card);
    }

}
