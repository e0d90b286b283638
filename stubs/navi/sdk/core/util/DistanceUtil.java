// Stand-in for the Tencent navigation SDK core's DistanceUtil (navi.sdk.core.util; that core is not in the tree).
package navi.sdk.core.util;

import android.location.Location;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/** Distances on the earth's surface. */
public final class DistanceUtil {
    private DistanceUtil() {
    }

    /** The great-circle distance in metres between two points; 0 when either is missing. */
    public static double getDistance(LatLng from, LatLng to) {
        if (from == null || to == null) {
            return 0;
        }
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return result[0];
    }
}
