/*
 * Names each mission kind and carries a display label, which toString returns in place of the
 * constant name.
 */
package archer.common;

// mission types with their labels
public enum MissionType {
	/**
	 * Declaration order sets each ordinal, and Mission.getTypeName uses its byte type as that
	 * index, so reordering or inserting constants changes what stored types mean.
	 */
	Win_FirstTimeInDay("Thắng trận đầu tiên"),
	Win_3GamesInDay("Thắng ở 3 game khác nhau"),
	Win_AllGamesInDay("Thắng ở tất cả các game"),
	Play_1VanInDay("Chơi ván đầu tiên"),
	Play_10VanInDay("Chơi 10 ván đầu tiên"),
	Play_30VanInDay("Chơi 30 ván đầu tiên"),
	Play_60VanInDay("Chơi 60 ván đầu tiên"),
	Play_100VanInDay("Chơi 100 ván đầu tiên"),
	BuyCard_20KInDay("Tổng tiền nạp Thẻ từ 20k-50k"),
	BuyCard_50KInDay("Tổng tiền nạp Thẻ từ 50k-100k"),
	BuyCard_100KInDay("Tổng tiền nạp Thẻ từ 100k-200k"),
	BuyCard_200KInDay("Tổng tiền nạp Thẻ từ 200k-500k"),
	BuyCard_500KInDay("Tổng tiền nạp Thẻ từ 500k trở lên");

	private String label;

	private MissionType(String label) {
		this.label = label;
	}

	@Override
	public final String toString() {
		return label;
	}

}
