package archer.client.model;

/**
 * The Class TaskSlot.
 * 
 */
public final class TaskSlot {

    /**
     * The start hour.
     */
    private int startHour;

    /**
     * The end hour.
     */
    private int endHour;

    /**
     * The capacity.
     */
    private int capacity;

    /**
     * The rank of the slot.
     */
    private byte rank = -1;

    /**
     * The visible flag.
     */
    private boolean visible;

    /**
     * The repeatable flag.
     */
    private boolean repeatable = false;

    public TaskSlot() {
        // Leave it empty.
    }

    /**
     * Instantiates a new task slot.
     * 
     * @param pStartHour
     *            the start hour.
     * @param pEndHour
     *            the end hour.
     * @param pCapacity
     *            the task capacity.
     */
    public TaskSlot(final int pStartHour, final int pEndHour, final int pCapacity) {
        this.startHour = pStartHour;
        this.endHour = pEndHour;
        this.capacity = pCapacity;
    }

    /**
     * @return the startHour
     */
    public final int getStartHour() {
        return startHour;
    }

    /**
     * @return the endHour
     */
    public final int getEndHour() {
        return endHour;
    }

    /**
     * @param pEndHour
     *            the endHour to set
     */
    public final void setEndHour(final int pEndHour) {
        this.endHour = pEndHour;
    }

    /**
     * @return the capacity
     */
    public final int getCapacity() {
        return capacity;
    }

    /**
     * @param pCapacity
     *            the capacity to set
     */
    public final void setCapacity(final int pCapacity) {
        this.capacity = pCapacity;
    }

    /**
     * @return the rank
     */
    public final byte getRank() {
        return rank;
    }

    /**
     * @param pRank
     *            the rank to set
     */
    public final void setRank(final byte pRank) {
        this.rank = pRank;
    }

    /**
     * @return the visible
     */
    public final boolean isVisible() {
        return visible;
    }

    /**
     * @param pVisible
     *            the visible to set
     */
    public final void setVisible(final boolean pVisible) {
        this.visible = pVisible;
    }

    /**
     * @return the repeatable
     */
    public final boolean isRepeatable() {
        return repeatable;
    }

    /**
     * @param pRepeatable
     *            the repeatable to set
     */
    public final void setRepeatable(final boolean pRepeatable) {
        this.repeatable = pRepeatable;
    }
}
