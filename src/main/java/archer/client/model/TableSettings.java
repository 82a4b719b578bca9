package archer.client.model;

import archer.client.utils.TableSize;

/**
 * The Class TableSettings.
 * 
 */
public class TableSettings {

    /**
     * The timeout.
     */
    private int timeout = 1000;

    /**
     * The retry count.
     */
    private int retryCount;

    /**
     * The label.
     */
    private String label;

    /**
     * The table size.
     */
    private byte tableSize;

    /**
     * The table type.
     */
    private TableSize tableType;

    /**
     * Instantiates a new table settings.
     * 
     * @param pSize
     *            the table type.
     */
    public TableSettings(final TableSize pSize) {
        this.tableType = pSize;

        if (pSize == TableSize.TABLE4) {
            this.tableSize = 4;
        } else if (pSize == TableSize.TABLE6) {
            this.tableSize = 6;
        }
    }

    /**
     * @return the timeout
     */
    public final int getTimeout() {
        return timeout;
    }

    /**
     * @param pTimeout
     *            the timeout to set
     */
    public final void setTimeout(final int pTimeout) {
        this.timeout = pTimeout;
    }

    /**
     * @return the table size.
     */
    public final byte getTableSize() {
        return tableSize;
    }

    /**
     * @param pTableSize
     *            the table size to set
     */
    public final void setTableSize(final byte pTableSize) {
        this.tableSize = pTableSize;
    }

    /**
     * @return the label
     */
    public final String getLabel() {
        return label;
    }

    /**
     * @param pLabel
     *            the label to set
     */
    public final void setLabel(final String pLabel) {
        this.label = pLabel;
    }

    /**
     * @return the table type.
     */
    public final TableSize getTableType() {
        return tableType;
    }

    /**
     * @return the retry count.
     */
    public final int getRetryCount() {
        return retryCount;
    }

    /**
     * @param pRetryCount
     *            the retry count to set.
     */
    public final void setRetryCount(final int pRetryCount) {
        this.retryCount = pRetryCount;
    }
}
