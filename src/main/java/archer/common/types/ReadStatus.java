/*
 * Two plain constants marking an item as Unread or Read.
 */
package archer.common.types;

public enum ReadStatus {
  Unread, Read;
}
