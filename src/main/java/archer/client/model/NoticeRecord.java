package archer.client.model;

import java.util.Date;

/**
 * The Class NoticeRecord.
 * 
 */
public final class NoticeRecord {

    /**
     * Message creation date.
     */
    private Date createdAt;

    /**
     * Message title.
     */
    private String title;

    /**
     * Message body.
     */
    private String body;

    /**
     * Define whether the message has been read or not
     */
    private boolean read;

    /**
     * The retry limit
     */
    private int retryLimit;

    /**
     * The message priority
     */
    private int priority;

    /**
     * @return the priority
     */
    public final int getPriority() {
        return priority;
    }

    /**
     * @param pPriority
     *            the priority to set
     */
    public final void setPriority(final int pPriority) {
        this.priority = pPriority;
    }

    /**
     * @return the retryLimit
     */
    public final int getRetryLimit() {
        return retryLimit;
    }

    /**
     * @param pRetryLimit
     *            the retryLimit to set
     */
    public final void setRetryLimit(final int pRetryLimit) {
        this.retryLimit = pRetryLimit;
    }

    /**
     * @return the title
     */
    public final String getTitle() {
        return title;
    }

    /**
     * @param pTitle
     *            the title to set
     */
    public final void setTitle(final String pTitle) {
        this.title = pTitle;
    }

    /**
     * @return the body
     */
    public final String getBody() {
        return body;
    }

    /**
     * @param pBody
     *            the body to set
     */
    public final void setBody(final String pBody) {
        this.body = pBody;
    }

    /**
     * @return the read
     */
    public final boolean isRead() {
        return read;
    }

    /**
     * @param pRead
     *            the read to set
     */
    public final void setRead(final boolean pRead) {
        this.read = pRead;
    }

    /**
     * @return the createdAt
     */
    public final Date getCreatedAt() {
        return createdAt;
    }

    /**
     * @param pCreatedAt
     *            the createdAt to set
     */
    public final void setCreatedAt(final Date pCreatedAt) {
        this.createdAt = pCreatedAt;
    }
}
