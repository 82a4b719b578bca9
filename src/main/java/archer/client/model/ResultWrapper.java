package archer.client.model;

import archer.common.Achievement;

/**
 * The Class ResultWrapper. This class wraps an achievement for UI display purpose.
 * 
 */
public final class ResultWrapper {

    /**
     * The error message
     */
    private String errorMessage = null;

    /**
     * The wrapped value.
     */
    private Achievement payload;

    /**
     * Instantiates a new result wrapper.
     * 
     * @param pPayload
     *            the payload
     */
    public ResultWrapper(final Achievement pPayload) {
        this.payload = pPayload;
    }

    /**
     * @return the achievement
     */
    public final Achievement getPayload() {
        return payload;
    }
}
