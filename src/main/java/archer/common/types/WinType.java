/*
 * Three plain constants: Win, FirstSpecial and SecondSpecial, with no fields.
 */
package archer.common.types;

public enum WinType {
  Win, FirstSpecial, SecondSpecial;
}
