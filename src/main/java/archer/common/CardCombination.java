/*
 * Holds a set of cards for a shedding game where play order runs 3 up to king, then ace, then two,
 * and suits play no part in ordering. rankIndex maps ranks onto that order, and addCard keeps the
 * list ascending in it; isStraight, compareTail and findResponse's straight search all read the
 * list in that order. getComboType classifies the set, and beats decides whether it tops another
 * combination. findResponse builds a combination from this hand that tops an opponent's play,
 * returning an empty one when its search finds none.
 */
package archer.common;

public final class CardCombination extends CardList {

    /**
     * Maps rank to play order: 3 becomes 0, king becomes 10, ace 11 and two 12.
     */
    private static byte rankIndex(byte rank) {
        return (byte) ((rank + 10) % 13);
    }

    /**
     * Inverse of rankIndex: index 11 gives (11+3)%13 = 1, the ace, and index 10 gives 0, which is
     * turned into 13.
     */
    private static byte rankFromIndex(byte index) {
        byte rank = (byte) ((index + 3) % 13);

        if (rank == 0) {
            rank = 13;
        }

        return rank;
    }

    // ordering helper: returns true if candidate comes before (is less powerful)
    // than other card in the simplified ordering
    private static boolean comesBefore(Card candidate, Card other) {
        // Equal ranks give false both ways, so suit never breaks a tie here.
        return rankIndex(candidate.rank) < rankIndex(other.rank);
    }

    @Override
    public final void addCard(Card card) {
        // insert in order so list is sorted from weakest to strongest
        for (int i = 0; i < this.size(); i++) {
            // Inserts before the first card that is not weaker, so a new card goes ahead of cards
            // of the same rank.
            if (!comesBefore(this.get(i), card)) {
                this.add(i, card);
                return;
            }
        }

        // if none smaller, append
        this.add(card);
    }

    private boolean isSingle() {
        return this.size() == 1;
    }

    public final boolean isFourOfAKind() {
        if (this.size() == 4) {
            // Compares the first card's rank with each of the other three.
            for (int i = 1; i < 1 + 3; ++i) {
                if (this.get(0).rank != this.get(i).rank) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean isStraight() {
        if (this.size() >= 3) {
            // base case: consecutive ranks that do not end with a two
            boolean ok = this.get(this.size() - 1).rank != 2;

            // Every neighbour must be exactly one step higher in play order; a run ending in a two
            // was already marked not ok above.
            for (int i = 1; i < this.size(); ++i) {
                if (rankIndex(this.get(i - 1).rank) + 1 != rankIndex(this.get(i).rank)) {
                    ok = false;
                    break;
                }
            }

            if (ok) {
                return true;
            } else {
                // special case: a run starting at 3 that ends with a two (optionally preceded by an ace)
                if (this.get(this.size() - 1).rank == 2) {
                    // Low form: drop the trailing two and an ace just before it, then require the
                    // rest to be 3, 4, 5 and so on. Sorted 3,4,5,A,2 passes, while Q,K,A,2 fails
                    // because it does not start at 3.
                    int lim = this.size() - 2;

                    if (this.get(lim).rank == 1) {
                        --lim;
                    }

                    for (int i = 0; i <= lim; ++i) {
                        if (this.get(i).rank != i + 3) {
                            return false;
                        }
                    }

                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    public final byte getComboType() {
        // Checks in order: 1 single, 2 pair, 3 triple, 4 four of a kind, 5 straight. Anything else
        // gives 0, including an empty list or two cards of different rank.
        return this.isSingle() ? (byte) 1 : (this.size() == 2 && this.get(0).rank == this.get(1).rank) ? (byte) 2 : (this.size() == 3 && this.get(0).rank == this.get(1).rank && this.get(0).rank == this.get(2).rank) ? (byte) 3 : this.isFourOfAKind() ? (byte) 4 : this.isStraight() ? (byte) 5 : (byte) 0;
    }

    // count of ranks (indexed 0..12 after rankIndex mapping, using 14 entries)
    private int[] countRanks() {
        // Only indexes 0..12 are filled, one per rank in play order.
        int[] counts = new int[14];

        for (Card c : this) {
            counts[rankIndex(c.rank)]++;
        }
        return counts;
    }

    public final CardCombination findResponse(CardCombination opponent) {
        CardCombination result = new CardCombination();

        // Types 4 and 0 fall to the default and get an empty response.
        switch (opponent.getComboType()) {
            case 1:
                // find the first single in this stronger than opponent single
                for (Card card : this) {
                    // Takes the first card in list order with a higher rank; with the list sorted
                    // by addCard, that is the weakest card that beats the single.
                    if (comesBefore(opponent.get(0), card)) {
                        result = new CardCombination();
                        result.add(new Card(card.rank, card.suit));
                        break;
                    }
                }
                {
                    byte rank = opponent.get(0).rank;
                }
                break;
            case 2: {
                int[] counts = countRanks();
                // Scans ranks above the opponent's pair from weakest up, takes the first rank held
                // at least twice and copies two of its cards.
                for (int i = rankIndex((opponent.get(0)).rank) + 1; i < 13; ++i) {
                    if (counts[i] >= 2) {
                        byte rank = rankFromIndex((byte) i);

                        // pick two cards with that rank
                        result = new CardCombination();
                        for (Card card : this) {
                            if (card.rank == rank) {
                                result.add(new Card(card.rank, card.suit));
                                if (result.size() == 2) {
                                    break;
                                }
                            }
                        }
                        result = result.size() == 2 ? result : null;
                        break;
                    } else {
                        result = new CardCombination();
                    }
                }
                break;
            }
            case 3: {
                int[] counts = countRanks();
                // Same search as for pairs, but it needs three cards of one rank.
                for (int i = rankIndex((opponent.get(0)).rank) + 1; i < 13; ++i) {
                    if (counts[i] >= 3) {
                        byte rank = rankFromIndex((byte) i);

                        result = new CardCombination();
                        for (Card card : this) {
                            if (card.rank == rank) {
                                result.add(new Card(card.rank, card.suit));
                                if (result.size() == 3) {
                                    break;
                                }
                            }
                        }
                        result = result.size() == 3 ? result : null;
                        break;
                    } else {
                        result = new CardCombination();
                    }
                }
                break;
            }
            case 5: {
                int lengthOpponent = opponent.size();

                // try all possible straights of same length with higher start
                for (int start = (opponent.get(0)).rank + 1; start < 16 - lengthOpponent; ++start) {
                    byte len = (byte) lengthOpponent;

                    byte startIndex = rankIndex((byte) start);

                    // Keeps the run from reaching the two. For length 3, a queen start (index 9)
                    // gives queen, king and ace, while a king start would reach index 12 and is
                    // skipped.
                    if (startIndex + len <= 12) {
                        int endIndex = len + startIndex - 1;
                        CardCombination resp = new CardCombination();
                        int idx = startIndex;
                        boolean complete = false;

                        // Walks the sorted list and takes one card per step. A duplicate rank is
                        // skipped because idx has already moved past it, and the run is complete
                        // once idx passes endIndex.
                        for (Card card : this) {
                            if (rankIndex(card.rank) == idx) {
                                resp.add(new Card(card.rank, card.suit));
                                ++idx;

                                if (idx > endIndex) {
                                    complete = true;
                                    break;
                                }
                            }
                        }

                        result = complete ? resp : null;
                    } else {
                        result = null;
                    }

                    // A failed start resets result to empty and the loop tries the next start; the
                    // first complete run ends the loop.
                    if (result == null) {
                        result = new CardCombination();
                    } else {
                        break;
                    }
                }
                break;
            }
            default:
                result = new CardCombination();
                break;
        }

        return result;
    }

    private boolean compareTail(CardCombination opponent) {
        // Each side is judged by its last, strongest card.
        int key = this.size() - 1;
        int opponentKey = opponent.size() - 1;

        // For a straight, a trailing two and an ace before it are stepped over on both sides, so
        // 3,4,5,A,2 is judged by its 5. The opponent's list is trimmed only when this combination
        // is a straight.
        if (this.isStraight()) {
            if (this.get(key).rank == 2) {
                --key;
                if (this.get(key).rank == 1) {
                    --key;
                }
            }

            if (opponent.get(opponentKey).rank == 2) {
                --opponentKey;
                if (opponent.get(opponentKey).rank == 1) {
                    --opponentKey;
                }
            }
        }

        // A strictly higher rank wins; equal ranks give false.
        return comesBefore(opponent.get(opponentKey), this.get(key));
    }

    public final boolean beats(CardCombination other) {
        // An unrecognised combination never beats anything.
        if (this.getComboType() == 0) {
            return false;
        } else {
            if (this.isFourOfAKind()) {
                // Four of a kind also beats a lone two or a lower four of a kind, outside the
                // same-type rule below.
                if ((other.isSingle() && other.get(0).rank == 2) || (other.isFourOfAKind() && this.compareTail(other))) {
                    return true;
                }
            }

            // Otherwise sizes and types must match and the key card must be higher: 7,8,9 beats
            // 4,5,6 because 9 outranks 6.
            return this.size() == other.size() && this.getComboType() == other.getComboType() && this.compareTail(other);
        }
    }

}
