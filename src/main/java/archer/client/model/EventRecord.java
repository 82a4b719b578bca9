package archer.client.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Class EventRecord.
 * 
 */
public final class EventRecord {

    /**
     * List of tags.
     */
    private List<String> tags = new ArrayList<String>();

    /**
     * List of keywords.
     */
    private List<String> keywords = new ArrayList<String>();

    /**
     * Records count.
     */
    private int count;

    private int rate;

    /**
     * The start date.
     */
    private Date startDate;

    /**
     * The end date.
     */
    private Date endDate;

    /**
     * @return the tags
     */
    public final List<String> getTags() {
        return tags;
    }

    /**
     * @param pTags
     *            the tags to set
     */
    public final void setTags(final List<String> pTags) {
        this.tags = pTags;
    }

    /**
     * @return the keywords
     */
    public final List<String> getKeywords() {
        return keywords;
    }

    /**
     * @param pKeywords
     *            the keywords to set
     */
    public final void setKeywords(final List<String> pKeywords) {
        this.keywords = pKeywords;
    }

    /**
     * @return the records count
     */
    public final int getCount() {
        return count;
    }

    /**
     * @param pCount
     *            the records count
     */
    public final void setCount(final int pCount) {
        this.count = pCount;
    }

    /**
     * @param pRate
     *            the keyword generate rate
     */
    public final void setRate(final int pRate) {
        this.rate = pRate;
    }

    /**
     * Concatenate all tags. Return them each followed by a space.
     * 
     * @return the string
     */
    public final String joinTags() {

        if (tags == null) {
            return null;
        }

        final StringBuilder sb = new StringBuilder();

        if (this.tags.size() > 0) {

            for (final String s : this.tags) {
                sb.append(s + " ");
            }
        }

        return sb.toString();
    }

    /**
     * @return the startDate
     */
    public final Date getStartDate() {
        return startDate;
    }

    /**
     * @param pStartDate
     *            the startDate to set
     */
    public final void setStartDate(final Date pStartDate) {
        this.startDate = pStartDate;
    }

    /**
     * @return the endDate
     */
    public final Date getEndDate() {
        return endDate;
    }

    /**
     * @param pEndDate
     *            the endDate to set
     */
    public final void setEndDate(final Date pEndDate) {
        this.endDate = pEndDate;
    }
}
