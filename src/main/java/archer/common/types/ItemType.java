/*
 * Three plain constants, Avatar, Asset and Wand, carrying no data.
 */
package archer.common.types;

public enum ItemType {
  Avatar, Asset, Wand;
}
