/*
 * Three plain constants, Friend, InWaiting and Bot, with no fields.
 */
package archer.common.types;

public enum FriendStatus {
  Friend, InWaiting, Bot;
}
