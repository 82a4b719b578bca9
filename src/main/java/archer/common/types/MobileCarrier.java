/*
 * Three plain carrier constants, VMS, VNP and VTE, with no fields.
 */
package archer.common.types;

public enum MobileCarrier {
  VMS, VNP, VTE;
}
