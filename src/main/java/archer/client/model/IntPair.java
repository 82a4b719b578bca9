package archer.client.model;

/**
 * The Class IntPair. This class holds pair of ints.
 * 
 */
public final class IntPair {

    /**
     * The "first" int.
     */
    private int first;

    /**
     * The "second" int.
     */
    private int second;

    /**
     * Instantiates a new intpair.
     * 
     * @param pFirst
     *            Assign to field first.
     * @param pSecond
     *            Assign to field second.
     */
    public IntPair(final int pFirst, final int pSecond) {
        this.first = pFirst;
        this.second = pSecond;
    }

    /**
     * @return the first
     */
    public final int getFirst() {
        return first;
    }

    /**
     * @return the second
     */
    public final int getSecond() {
        return second;
    }
}
