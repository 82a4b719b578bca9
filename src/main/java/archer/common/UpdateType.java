/*
 * Results of VersionChecker.compareVersions; see there for when each is returned.
 */
package archer.common;

public enum UpdateType {
    Same,
    MinorUpdate,
    MajorUpdate,
}
