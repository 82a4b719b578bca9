/*
 * Classifies card hands into poker-style types numbered 0 to 8 and decides whether one hand beats
 * another. Cards enter through addCard, which keeps them sorted by rank with the ace high and suit
 * breaking ties; the straight test and the highest-card comparisons in beats read that order.
 * Pairs, triples and quads are counted only for ranks 7 to ace, so lower ranks never form groups.
 * Hands of different types compare by type number alone, and equal types use a type-specific tie
 * rule.
 */
package archer.common;

public final class PokerHand extends CardList {

    private static int rankValue(int rank) {
        // treat ace (1) as high (14)
        return (rank == 1) ? 14 : rank;
    }

    // compares two cards by rank, with suit as tie-breaker
    private static boolean comesBefore(Card a, Card b) {
        // Suits compare by their raw number.
        return rankValue(a.rank) < rankValue(b.rank) || (rankValue(a.rank) == rankValue(b.rank) && a.suit < b.suit);
    }

    // returns counts for each rank 1..13 and ace counted as rank 14 for convenience
    private int[] rankCounts() {
        int[] counts = new int[15]; // indices: 0..14, use mapped ranks

        for (Card c : this) {
            // Indexes 0 and 1 stay 0 because the ace is stored at 14.
            int v = rankValue(c.rank);
            counts[v]++;
        }

        return counts;
    }

    public final int handType() {
        int result = 1;

        // count cards per rank
        int[] counts = rankCounts();

        // check straight (only meaningful for 5-card hands)
        boolean straight = false;
        // Every card must be exactly one rank above the one before it. 10,J,Q,K,A qualifies, but
        // 2,3,4,5,A does not, because the ace sorts last as 14.
        if (this.size() >= 5) {
            boolean ok = true;
            for (int i = 1; i < this.size(); ++i) {
                if (rankValue(this.get(i-1).rank) + 1 != rankValue(this.get(i).rank)) {
                    ok = false;
                    break;
                }
            }
            straight = ok;
        }

        // check flush
        int[] suits = new int[4];
        for (Card c : this) {
            suits[c.suit]++;
        }
        boolean flush = false;
        for (int s = 0; s < 4; ++s) {
            // A flush needs exactly five cards of one suit.
            if (suits[s] == 5) { flush = true; break; }
        }

        // Straight and flush are tested before groups. The returned numbers rank flush (5) above
        // straight (4) and full house (6) above flush.
        if (straight && flush) {
            return 8; // thùng phá sảnh
        } else if (straight) {
            return 4; // sảnh
        } else if (flush) {
            return 5; // thùng
        } else {
            // group counts
            int[] groupCounts = new int[5]; // index = number of cards sharing a rank
            // Only ranks 7 to 14 are scanned, and groups of 2 to 4 cards are tallied by size.
            for (int r = 7; r < 15; ++r) {
                if (counts[r] > 1 && counts[r] < groupCounts.length) {
                    groupCounts[counts[r]]++;
                }
            }

            if (groupCounts[4] > 0) {
                return 7; // tứ
            } else if (groupCounts[3] > 0 && groupCounts[2] > 0) {
                return 6; // cù lũ
            } else if (groupCounts[3] > 0) {
                return 3; // sám
            } else if (groupCounts[2] > 1) {
                return 2; // thú
            } else if (groupCounts[2] > 0) {
                return 1; // đôi
            } else {
                return 0; // mậu thầu
            }
        }
    }

    /**
     * Returns the first rank from 7 up held four times, or 0 if there is none.
     */
    private int quadRank() {
        int[] counts = rankCounts();
        for (int r = 7; r < 15; ++r) {
            if (counts[r] == 4) {
                return r;
            }
        }
        return 0;
    }

    private int tripleRank() {
        int[] counts = rankCounts();
        for (int r = 7; r < 15; ++r) {
            if (counts[r] == 3) {
                return r;
            }
        }
        return 0;
    }

    public final boolean beats(PokerHand other) {
        int type = this.handType();
        int otherType = other.handType();

        if (type > otherType) {
            return true;
        } else if (type == otherType) {
            switch (type) {
                case 1: case 2: {
                    // rank counts of both hands
                    int[] counts = rankCounts();
                    int[] ocounts = other.rankCounts();

                    // compare pair ranks from high to low first
                    for (int r = 14; r > 6; --r) {
                        // The highest rank where exactly one hand holds a pair decides, and ranks
                        // paired in both hands are skipped. A pair of kings beats a pair of queens
                        // at r=13.
                        if (counts[r] == 2 && ocounts[r] < 2) return true;
                        if (counts[r] < 2 && ocounts[r] == 2) return false;
                    }

                    // then compare singletons from high to low
                    for (int r = 14; r > 6; --r) {
                        // Next, the highest single-card rank held by only one hand decides.
                        if (counts[r] == 1 && ocounts[r] <= 0) return true;
                        if (counts[r] <= 0 && ocounts[r] == 1) return false;
                    }

                    // fallback to the suit of the highest paired card
                    int thisSuit = 0;
                    // Scans from the end of the sorted list, so it finds the highest pair and,
                    // within it, the higher-numbered suit; the hand with the higher suit number
                    // wins.
                    for (int i = this.size() - 1; i >= 0; --i) {
                        if (counts[rankValue(this.get(i).rank)] == 2) {
                            thisSuit = this.get(i).suit;
                            break;
                        }
                    }
                    int otherSuit = 0;
                    for (int i = other.size() - 1; i >= 0; --i) {
                        if (ocounts[rankValue(other.get(i).rank)] == 2) {
                            otherSuit = other.get(i).suit;
                            break;
                        }
                    }
                    return thisSuit > otherSuit;
                }

                case 3: case 6:
                    // Compares only the rank of the three of a kind; tripleRank gives 0 when there
                    // is none from 7 to ace.
                    return this.tripleRank() > other.tripleRank();

                // Straights compare their last, highest card, with suit breaking equal ranks.
                case 4: case 8:
                    // compare highest card
                    return comesBefore(other.get(other.size() - 1), this.get(this.size() - 1));

                case 7:
                    return this.quadRank() > other.quadRank();

                // Covers high card (0) and flush (5): the highest single rank held by only one
                // hand decides, then the last card of each list.
                default:
                    // compare highest distinct pips, then highest card
                    int[] counts = rankCounts();
                    int[] ocounts = other.rankCounts();
                    for (int r = 14; r > 6; --r) {
                        if (counts[r] == 1 && ocounts[r] <= 0) return true;
                        if (counts[r] <= 0 && ocounts[r] == 1) return false;
                    }
                    return comesBefore(other.get(other.size() - 1), this.get(this.size() - 1));
            }
        } else {
            return false;
        }
    }

    @Override
    public final void addCard(Card card) {
        for (int i = 0; i < this.size(); i++) {
            // Inserts before the first card that is not lower, keeping ascending rank then suit.
            if (!comesBefore(this.get(i), card)) {
                this.add(i, card);
                return;
            }
        }

        this.add(card);
    }

}
