/*
 * Builds the text of an honor award from a win type, a score and a numeric code. The constructor
 * derives the tier from the score through tierFor, then works out how many more wins reach the
 * next tier. getTitle picks a title string from the outcome and, for the two special outcomes,
 * from the code. describe and winsRemainingText assemble display text from these values.
 */
package archer.common;

import archer.common.types.Rank;
import archer.common.types.WinType;

public final class HonorResult {

    private Rank tier;

    private int winsNeeded = 0;

    private WinType outcome;

    /**
     * Used only as a code that selects the title within the special outcomes, not as a count.
     */
    private int handCount;

    public HonorResult(WinType outcome, int score, int handCount) {
        this.outcome = outcome;
        // tier must be set before winsNeeded, which reads its ordinal.
        this.tier = tierFor(score);
        // winsNeeded is the points of tier.nextRank(tier.ordinal()) minus score, and stays 0 at the top tier.
        if (tier.ordinal() < Rank.values().length - 1) {
            this.winsNeeded = tier.nextRank(tier.ordinal()).getPoints() - score;
        }
        this.handCount = handCount;
    }

    public final Rank getTier() {
        return tier;
    }

    public final String getTitle() {
        String title;

        // Win and every outcome other than the two specials share the same generic title.
        switch (outcome) {
            case Win:
                title = "Số trận thắng ";
                break;
            case FirstSpecial:
                // 2, 3 and 6 share one title; codes not listed fall back to a generic title.
                switch (handCount) {
                    case 0:
                        title = "Cao thủ \"Ù\" ";
                        break;
                    case 1:
                        title = "Cao thủ \"10 điểm\"";
                        break;
                    case 2:
                    case 3:
                    case 6:
                        title = "Cao thủ \"Thắng Tố Tất\"";
                        break;
                    case 4:
                        title = "Cao thủ \"Tới Trắng\"";
                        break;
                    case 5:
                        title = "Cao thủ \"Thắng báo Xâm\"";
                        break;
                    case 14:
                        title = "Cao thủ \"Xì Bàng\"";
                        break;
                    case 15:
                        title = "Cao thủ \"Rồng Cuốn\"";
                        break;
                    case 17:
                        title = "Cao thủ \"Thập thành\"";
                        break;
                    default:
                        title = "Theo số ván thắng cực đặc biệt ";
                        break;
                }

                break;
            case SecondSpecial:
                // Codes 1 and 14 give the same title; unlisted codes fall back to a generic one.
                switch (handCount) {
                    case 0:
                        title = "Cao thủ \"Ăn chốt\" ";
                        break;
                    case 1:
                        title = "Cao thủ \"Thắng cả làng\"";
                        break;
                    case 2:
                    case 3:
                        title = "Cao thủ \"Thùng Phá sảnh\"";
                        break;
                    case 4:
                        title = "Cao thủ \"Thắng 3 bích cuối\"";
                        break;
                    case 5:
                        title = "Cao thủ ăn \"Chặt 2\"";
                        break;
                    case 6:
                        title = "Cao thủ \"Sáp\"";
                        break;
                    case 14:
                        title = "Cao thủ \"Thắng cả làng\"";
                        break;
                    case 15:
                        title = "Cao thủ \"Thắng Trắng\"";
                        break;
                    case 17:
                        title = "Cao thủ \"Chì Bạch thủ\"";
                        break;
                    default:
                        title = "Theo số ván thắng khá đặc biệt";
                        break;
                }

                break;
            default:
                title = "Số trận thắng ";
                break;
        }

        return title;
    }

    public final WinType getOutcome() {
        return outcome;
    }

    public final String describe() {
        // Two lines: the title, then the tier's toString.
        String description = "Huân chương vinh danh: " + this.getTitle() + "\n";
        description += "Cấp độ: " + tier.toString();
        return description;
    }

    /**
     * Picks the rank just below the first one whose points exceed score, so Rank order must follow
     * points. A score at or above the last rank's points yields the last rank.
     */
    private static Rank tierFor(int score) {
        // Starts at the last rank, so a score that no rank's points exceed keeps it.
        Rank tier = Rank.values()[Rank.values().length - 1];

        // The loop starts at index 1, so any score below the second rank's points gives the first
        // rank, even one below the first rank's own points. With points 0, 100 and 300, a score of
        // 150 stops at i=2 and yields the second rank.
        for (int i = 1; i < Rank.values().length; ++i) {
            if (score < Rank.values()[i].getPoints()) {
                tier = Rank.values()[i - 1];
                break;
            }
        }

        return tier;
    }

    public final String winsRemainingText() {
        String description = "Bạn cần thêm " + winsNeeded + " trận thắng";
        // Adds a same-kind qualifier for every outcome except Win.
        description += ((this.outcome == WinType.Win) ? " " : " cùng loại") + " nữa để đạt được huân chương mức cao hơn.";
        return description;
    }

}
