/*
 * Domino with left and right values and a flag byte, defaulting to left 2 and right 0. compareWith
 * orders by left value, then by right. encode packs the pair into one byte as left*4+right, and
 * decode splits it back with /4 and %4, which recovers the pair only when right is 0..3.
 */
package archer.common;

/**
 * Domino representation with two sides.
 */
public final class Domino {

    public static byte SIDE_ONE = 1;

    public static byte SIDE_TWO = 2;

    public static byte SIDE_ZERO = 0;

    public static byte SIDE_THREE = 1;

    public static byte SIDE_FOUR = 2;

    public static byte MAX_SIDE = 10;

    public byte left = 2;

    public byte right = 0;

    public byte flag = 0;

    public Domino() {
    }

    public Domino(byte left, byte right) {
        this.left = left;
        this.right = right;
    }

    public final boolean matches(byte left, byte right) {
        return this.left == left && this.right == right;
    }

    /**
     * Returns -1 when the given pair is larger, 1 when smaller and 0 when equal. Against (3,2),
     * (3,5) gives -1 and (2,9) gives 1.
     */
    public final int compareWith(byte left, byte right) {
        int cmp;

        if (left >= this.left) {
            if (left > this.left) {
                cmp = -1;
            } else {
                if (right >= this.right) {
                    if (right > this.right) {
                        cmp = -1;
                    } else {
                        cmp = 0;
                    }
                } else {
                    cmp = 1;
                }
            }
        } else {
            cmp = 1;
        }

        return cmp;
    }

    public final byte encode() {
        return (byte) (this.left * 4 + this.right);
    }

    public static Domino decode(byte value) {
        byte left = (byte) (value / 4);
        byte right = (byte) (value % 4);
        return new Domino(left, right);
    }

}
