/*
 * Map helpers that keep no state beyond the asset root: picture loading tries up to two asset
 * paths through one shared decoder, distances come from Location.distanceBetween, and the
 * micro-degree and Mercator conversions either forward to GeoUtils or invert its Mercator formula.
 */
package app.navi.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.location.Location;
import android.util.TypedValue;

import com.tencent.map.navi.beacon.GeoPoint;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.IOException;
import java.io.InputStream;

/**
 * Map helpers of the navigation SDK: coordinate conversions, distances, screen units and the SDK's
 * asset pictures (under {@code tencentmap/navisdk/} in the assets).
 */
public final class MapUtil {

    private static final String ASSET_ROOT = "tencentmap/navisdk/";

    private MapUtil() {
    }

    /**
     * Loads an SDK picture. With {@code isDefaultRes} false a picture of that name at the root of
     * the app's assets (an app's own art) is taken first. Returns null when there is none.
     */
    public static Bitmap loadAssetBitmap(Context context, String name, boolean isDefaultRes) {
        return loadAssetBitmap(context, null, name, isDefaultRes);
    }

    public static Bitmap loadAssetBitmap(Context context, String folder, String name, boolean isDefaultRes) {
        if (context == null || name == null) {
            return null;
        }
        // A null folder leaves the bare name; folder "turn" and name "left.png" give
        // "turn/left.png".
        String path = (folder == null ? "" : folder + "/") + name;
        // The app's own copy is tried first only when isDefaultRes is false; a miss there falls
        // through to the same path under the SDK root.
        if (!isDefaultRes) {
            Bitmap own = decodeAsset(context, path);
            if (own != null) {
                return own;
            }
        }
        return decodeAsset(context, ASSET_ROOT + path);
    }

    private static Bitmap decodeAsset(Context context, String path) {
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            TLog.e("navisdk", 1, "asset not found: " + path);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive sizes to nearest: 10 dp at density 2.625
        // is 26.25 px, 26.75 after adding, so 26.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static double distanceMeters(double startLatitude, double startLongitude, double endLatitude,
                                        double endLongitude) {
        // A one-element array receives just the distance; bearings would need a longer array.
        float[] results = new float[1];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
        return results[0];
    }

    public static GeoPoint poiToGeoPoint(NaviPoi poi) {
        if (poi == null) {
            return null;
        }
        // The cast truncates toward zero, so latitude 39.9087659 becomes 39908765, not 39908766.
        return new GeoPoint((int) (poi.getLatitude() * 1e6), (int) (poi.getLongitude() * 1e6));
    }

    public static LatLng geoPointToLatLng(GeoPoint geoPoint) {
        if (geoPoint == null) {
            return null;
        }
        return new LatLng(geoPoint.getLatitudeE6() / 1e6, geoPoint.getLongitudeE6() / 1e6);
    }

    /** A micro-degree pair (x = longitude, y = latitude) as a point. */
    public static Point toMapPoint(int longitudeE6, int latitudeE6) {
        return new Point(longitudeE6, latitudeE6);
    }

    public static LatLng toLatLng(int longitudeE6, int latitudeE6) {
        return GeoUtils.toLatLng(longitudeE6, latitudeE6);
    }

    /** Spherical Mercator metres {x, y}, as {@link GeoUtils#toMapCoordinates}. */
    public static double[] lonLatToMercator(double latitude, double longitude) {
        return GeoUtils.toMapCoordinates(latitude, longitude);
    }

    public static LatLng mercatorToLatLng(double x, double y) {
        // Inverts GeoUtils.toMapCoordinates with the same half-world constant: x = 20037508.34
        // maps back to longitude 180.
        double longitude = x / 20037508.34 * 180;
        double latitude = y / 20037508.34 * 180;
        // Undoes the log-tan step: y = 0 gives exp(0) = 1 and atan(1) = pi/4, so 2*pi/4 - pi/2 = 0
        // and latitude 0.
        latitude = 180 / Math.PI * (2 * Math.atan(Math.exp(latitude * Math.PI / 180)) - Math.PI / 2);
        return new LatLng(latitude, longitude);
    }
}
