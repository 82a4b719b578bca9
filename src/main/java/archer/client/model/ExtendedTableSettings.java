package archer.client.model;

import archer.client.utils.TableSize;

/**
 * The Class ExtendedTableSettings.
 * 
 */
public final class ExtendedTableSettings extends TableSettings {

    /**
     * First value.
     */
    private int firstValue;

    /**
     * Second value.
     */
    private int secondValue;

    /**
     * Third value.
     */
    private int thirdValue;

    /**
     * Fourth value.
     */
    private int fourthValue;

    /**
     * The enabled flag.
     */
    private boolean enabled;

    /**
     * The active flag.
     */
    private boolean active = true;

    /**
     * Instantiates a new extended table settings.
     * 
     * @param pSize
     *            the table type.
     */
    public ExtendedTableSettings(final TableSize pSize) {
        super(pSize);
    }

    /**
     * @return the enabled
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * @param pEnabled
     *            the enabled to set
     */
    public final void setEnabled(final boolean pEnabled) {
        this.enabled = pEnabled;
    }

    /**
     * @return the active
     */
    public final boolean isActive() {
        return active;
    }

    /**
     * @param pActive
     *            the active to set
     */
    public final void setActive(final boolean pActive) {
        this.active = pActive;
    }

    /**
     * @return the first value.
     */
    public final byte getFirstValue() {
        return (byte) firstValue;
    }

    /**
     * @param firstValue
     *            the first value to set.
     */
    public final void setFirstValue(final int firstValue) {
        this.firstValue = firstValue;
    }

    /**
     * @return the second value.
     */
    public final byte getSecondValue() {
        return (byte) secondValue;
    }

    /**
     * @param secondValue
     *            the second value to set.
     */
    public final void setSecondValue(final int secondValue) {
        this.secondValue = secondValue;
    }

    /**
     * @return the third value.
     */
    public final byte getThirdValue() {
        return (byte) thirdValue;
    }

    /**
     * @param thirdValue
     *            the third value to set.
     */
    public final void setThirdValue(final int thirdValue) {
        this.thirdValue = thirdValue;
    }

    /**
     * @return the fourth value.
     */
    public final byte getFourthValue() {
        return (byte) fourthValue;
    }

    /**
     * @param fourthValue
     *            the fourth value to set.
     */
    public final void setFourthValue(final int fourthValue) {
        this.fourthValue = fourthValue;
    }
}
