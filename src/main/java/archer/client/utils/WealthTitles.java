/*
 * Maps a level to a rank title by counting how many ascending thresholds the level reaches and
 * using that count as a WealthTier ordinal, so 60000 reaches only 50000 and gets RichFarmer's
 * title.
 */
package archer.client.utils;

public final class WealthTitles {
	private static int[] levelThresholds = { 50000, 500000, 5000000, 50000000,
			Integer.MAX_VALUE };

	public static String getLevelTitle(int level) {
		int idx = 0;
		while (levelThresholds[idx] <= level) {
			idx++;
		}
		final WealthTier tier = WealthTier.values()[idx];
		// VIP has no case below and keeps this default.
		String title = "V.I.P";
		switch (tier) {
		case Farmer:
			title = "Tá điền";
			break;
		case RichFarmer:
			title = "Phú nông";
			break;
		case Landlord:
			title = "Địa chủ";
			break;
		case GreatAristocraticFamily:
			title = "Đại gia";
			break;
		default:
			break;
		}
		return title;
	}
}
