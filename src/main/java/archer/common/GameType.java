/*
 * Enumerates game kinds; each ordinal follows the declaration order shown.
 */
package archer.common;

public enum GameType {
	DAI_GIA, NHIET_TINH, PHOM, BA_CAY, XITO, POKER, TLMN, XAM, LIENG, XI_DZACH, MAU_BINH, CHAN, BAU_CUA;
}
