package archer.client.utils;

/**
 * The Enum TableSize. The table size.
 * 
 */
public enum TableSize {

    /** 2 player play on the table. */
    TABLE2((byte) 2),

    /** 4 player play on the table. */
    TABLE4((byte) 4),

    /** 6 player play on the table. */
    TABLE6((byte) 6);

    /** The size. */
    private byte size;

    /**
     * Instantiates a new table size.
     * 
     * @param pSize
     *            the size
     */
    TableSize(final byte pSize) {
        this.size = pSize;
    }

    /**
     * @return the size
     */
    public final int getSize() {
        return size;
    }
}
