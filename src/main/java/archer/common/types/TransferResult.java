/*
 * Four plain constants naming the outcomes a money transfer can have.
 */
package archer.common.types;

public enum TransferResult {
  Success, NotExistingReceiver, NotEnoughMoney, MinimumMoneyRequired;
}
