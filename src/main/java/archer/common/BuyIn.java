/*
 * Two buy-in choices, identified only by their constant names.
 */
package archer.common;

public enum BuyIn {

  BUY_IN_10000, BUY_IN_15000

}
