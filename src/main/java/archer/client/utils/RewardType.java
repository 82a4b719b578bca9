package archer.client.utils;

/**
 * The Enum RewardType. This enumeration defines the reward type when someone performed some action.
 * 
 */
public enum RewardType {
    /** Daily task. */
    DAILY_TASK(0, "Nhiệm vụ hàng ngày"),
    /** Complete registration. */
    COMPLETE_REGISTRATION(1, "Hoàn thiện đăng ký qua Facebook"),
    /** Invite friend via facebook. */
    INVITE_FRIEND_VIA_FACEBOOK(2, "Mời bạn bè chơi CardClub qua Facebook"),
    /** Share download link to friend. */
    SHARE_DOWLOAD_LINK_TO_FRIEND(3, "Chia sẻ link tải CardClub với bạn bè"),
    /** Win Lucky Box. */
    LUCKY_BOX(4, "Chiếc hộp may mắn"),
    /** Win Recommendation. */
    RECOMMENDATION(5, "Người giới thiệu nhận thưởng"),
    /** Review positively on App store. */
    REVIEW_ON_PLAYER_STORE(6, "Bình chọn 5*, g+1 trên Playstore");

    /** The code. */
    private int code;

    /** The description. */
    private String description;

    /**
     * Instantiates a new reward type.
     * 
     * @param pCode
     *            the code
     * @param pDescription
     *            the description
     */
    RewardType(final int pCode, final String pDescription) {
        this.code = pCode;
        this.description = pDescription;
    }

    /**
     * @return the code
     */
    public final int getCode() {
        return code;
    }

    /**
     * @return the description
     */
    public final String getDescription() {
        return description;
    }
}
