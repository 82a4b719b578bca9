package archer.common;

/**
 * Playing card with public rank and suit fields; {@link #encode()} and
 * {@link #decode(byte)} pack a card into a single byte and back.
 */
public final class Card {

    /**
     * Non-final statics; assigning one changes the value for all code.
     */
    public static byte SUIT_FIRST = 0;

    public static byte SUIT_SECOND = 1;

    public static byte SUIT_THIRD = 2;

    public static byte SUIT_FOURTH = 3;

    /** rank: 1..13 (ace..king) */
    public byte rank;

    /** suit: 0..3 */
    public byte suit;

    public int extraData;

    public byte state;

    /**
     * Default-initialized card (ace of the first suit).
     */
    public Card() {
        this.rank = 1;
        this.suit = 0;
        this.extraData = 0;
        this.state = 0;
    }

    public Card(byte rank, byte suit) {
        this.rank = rank;
        this.suit = suit;
        this.extraData = 0;
        this.state = 0;
    }

    /**
     * Compares rank and suit only; extraData and state are ignored.
     */
    public final boolean matches(byte rank, byte suit) {
        return this.rank == rank && this.suit == suit;
    }

    public final byte encode() {
        // Rank 1..13 and suit 0..3 give 4..55, which fits a byte; rank 5, suit 3 gives 23.
        return (byte) (this.rank * 4 + this.suit);
    }

    public static Card decode(byte value) {
        // Inverts encode for values 0..127; 23 gives rank 5, suit 3.
        byte rank = (byte) (value / 4);
        byte suit = (byte) (value % 4);
        return new Card(rank, suit);
    }

}
