/*
 * Compares three-part dotted version strings field by field as integers. Local below latest gives
 * MajorUpdate; otherwise, local below minimum gives MinorUpdate. Anything else gives Same,
 * including a wrong part count, a non-numeric part or a null argument.
 */
package archer.common;

public final class VersionChecker {

    public static UpdateType compareVersions(String localVersion, String minimumVersion, String latestVersion) {
        try {
            String[] localParts = localVersion.split("\\.");
            String[] minimumParts = minimumVersion.split("\\.");
            String[] latestParts = latestVersion.split("\\.");

            if (minimumParts.length == 3 && localParts.length == 3 && latestParts.length == 3) {
                // The comparison is numeric: 1.2.10 against 1.10.0 is lower at the second field,
                // so the result is MajorUpdate. A higher field stops the scan.
                for (int i = 0; i < 3; ++i) {
                    int local = Integer.parseInt(localParts[i]);
                    int latest = Integer.parseInt(latestParts[i]);
                    if (local < latest) {
                        return UpdateType.MajorUpdate;
                    }
                    if (local > latest) {
                        break;
                    }
                }

                // Reached only when local is at or above latest.
                for (int i = 0; i < 3; ++i) {
                    int local = Integer.parseInt(localParts[i]);
                    int minimum = Integer.parseInt(minimumParts[i]);
                    if (local < minimum) {
                        return UpdateType.MinorUpdate;
                    }
                    if (local > minimum) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }

        return UpdateType.Same;
    }

}
