/*
 * Room tiers; TierUtils maps byte codes to them and prices their minimum bets.
 */
package archer.common;

public enum Tier {

  BINH_DAN, DAI_GIA, VIP, SOLO, RANDOM

}
