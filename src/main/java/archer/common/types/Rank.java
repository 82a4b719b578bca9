/*
 * Ordered rank ladder, each rank with a point threshold and a display label that toString returns.
 */
package archer.common.types;

public enum Rank {
	None(0, "Chưa đạt được"),
	Beginner(5, "Lính mới"),
	Amateur(20, "Nghiệp dư"),
	Professional(100, "Chuyên nghiệp"),
	Expert(500, "Cao thủ"),
	Super(10000, "Đại cao thủ"),
	Unreachable(Integer.MAX_VALUE, "Unreachable");

	private int points;
	private String label;

	private Rank(int points, String display) {
		this.points = points;
		this.label = display;
	}

	/**
	 * The result comes from the level argument, not from this rank: level 2 gives Professional.
	 * When level + 1 equals the count of 7 ranks, this rank itself is returned.
	 */
	public final Rank nextRank(int level) {
		Rank rank = this;
		int index = level + 1;
		if (index != values().length) {
			rank = values()[index];
		}
		return rank;
	}

	public final int getPoints() {
		return points;
	}
	
	@Override
	public final String toString() {
		return label;
	}
}
