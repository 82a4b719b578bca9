/*
 * Five wealth ranks in ascending order; WealthTitles picks one by ordinal.
 */
package archer.client.utils;

public enum WealthTier {
	Farmer, RichFarmer, Landlord, GreatAristocraticFamily, VIP
}
