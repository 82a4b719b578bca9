/*
 * Four plain constants naming the outcomes a purchase can have.
 */
package archer.common.types;

public enum PurchaseResult {
  Duplicated, NotEnoughMoney, NotAvailable, Success;
}
