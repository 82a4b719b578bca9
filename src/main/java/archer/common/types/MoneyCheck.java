/*
 * Three plain constants naming the ways a money check can fail.
 */
package archer.common.types;

public enum MoneyCheck {
  UnderMinimumMoney, OverMaximumMoney, NotEnoughMoneyInHand;
}
