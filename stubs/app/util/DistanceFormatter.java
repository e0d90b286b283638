// Stand-in for the Tencent navigation SDK's app.util.DistanceFormatter (not in the tree).
package app.util;

/** A distance in metres as shown to the driver: metres under 1 km, else kilometres with one decimal. */
public final class DistanceFormatter {

    private DistanceFormatter() {
    }

    public static String formatDistance(int meters) {
        if (meters < 1000) {
            return Math.max(meters, 0) + "米";
        }
        return String.format(java.util.Locale.US, "%.1f公里", meters / 1000.0);
    }
}
