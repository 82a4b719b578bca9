/*
 * Declares an empty final class in this package, with no members.
 */
package archer.common;

public final class Constants {
}
