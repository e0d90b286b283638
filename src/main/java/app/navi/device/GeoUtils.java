package app.navi.device;

import android.graphics.Point;
import android.location.Location;

import com.tencent.map.navi.beacon.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * Conversions between the coordinate forms the navigation code uses: micro-degree pairs (x = longitude,
 * y = latitude, degrees x 1e6), {@link GeoPoint}, {@link LatLng} and Mercator map coordinates.
 */
public final class GeoUtils {

    private static final double HALF_WORLD_METERS = 20037508.34;

    private GeoUtils() {
    }

    public static GeoPoint toGeoPoint(int x, int y) {
        return new GeoPoint(y, x);
    }

    public static LatLng toLatLng(int x, int y) {
        return new LatLng(y / 1e6, x / 1e6);
    }

    public static Point toPoint(GeoPoint geoPoint) {
        return new Point(geoPoint.getLongitudeE6(), geoPoint.getLatitudeE6());
    }

    /** Spherical Mercator coordinates in metres: {x, y}. */
    public static double[] toMapCoordinates(double latitude, double longitude) {
        double x = longitude * HALF_WORLD_METERS / 180;
        double y = Math.log(Math.tan((90 + latitude) * Math.PI / 360)) / (Math.PI / 180);
        return new double[]{x, y * HALF_WORLD_METERS / 180};
    }

    /** Distance in metres into results[0] (and bearings after it, if there is room), as Location does. */
    public static void distanceBetween(double startLatitude, double startLongitude, double endLatitude,
                                       double endLongitude, float[] results) {
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
    }
}
