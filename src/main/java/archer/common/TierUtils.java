/*
 * Maps a signed byte code to a tier by range and prices each tier's minimum bet.
 */
package archer.common;

public final class TierUtils {

	public static Tier tierOf(byte code) {
		// Codes up to 30, including negatives, and codes 121 to 127 all give BINH_DAN.
		if (code <= 30) {
			return Tier.BINH_DAN;
		} else if (code <= 35) {
			return Tier.DAI_GIA;
		} else if (code <= 40) {
			return Tier.VIP;
		} else if (code <= 80) {
			return Tier.SOLO;
		} else if (code <= 120) {
			return Tier.RANDOM;
		} else {
			return Tier.BINH_DAN;
		}
	}

	public static int minimumBet(Tier tier) {
		int minimumBet = 50;
		switch (tier) {
		case BINH_DAN:
			minimumBet = 50;
			break;
		case DAI_GIA:
			minimumBet = 10000;
			break;
		case VIP:
			minimumBet = 15000;
			break;
		default:
			break;
		}
		// Base amount times four: VIP gives 60000, BINH_DAN 200, and SOLO and RANDOM keep the
		// default 50, giving 200.
		return minimumBet*4;
	}
}
