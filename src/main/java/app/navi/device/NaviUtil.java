/*
 * Static helpers for the navigation layer: dp/sp-to-pixel conversion, distance and duration text
 * with Chinese unit suffixes, bitmap scaling and corner rounding, and conversion of internal
 * location, route and traffic types into the map SDK's public data classes. The two scale fields
 * are shared mutable state. initScale fills them from the screen density, and scaleBitmapDown
 * reads smallScale, so bitmaps are only rescaled after initScale has run. toRouteTrafficStatus
 * picks between two segment builders based on whether toTrafficItems returns null. Most converters
 * return null or a default-constructed object for null input instead of throwing.
 */
package app.navi.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import app.gps.location.LocationResult;
import app.navi.guidance.LocationFix;
import app.navi.guidance.MatchedPoint;
import app.navi.route.RouteDataAccessor;
import app.navi.route.RouteData2;
import app.navi.sdk.engine.data.poi.RoutePoint;
import app.navi.route.RouteTrafficEvent;
import app.navi.route2.TrafficBuilder;

import com.tencent.map.navi.data.AttachedLocation;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.data.RouteTrafficStatus;
import com.tencent.map.navi.data.TrafficItem;
import com.tencent.map.search.result.WayPoint;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Locale;

public final class NaviUtil {

    /**
     * Divisor used by scaleBitmapDown. The value 1.0 means initScale has not changed it, which
     * also happens on a 320 dpi screen, and bitmaps then pass through unscaled.
     */
    public static float smallScale = 1.0F;
    /**
     * Set by initScale to 480/densityDpi, e.g. 1.0 at 480 dpi and 1.5 at 320 dpi.
     */
    public static float largeScale = 1.0F;

    /**
     * The 0.5 is a rounding offset, but the result stays a float, so the rounding only happens if
     * the caller truncates it. For example, 10 dp at density 2.0 gives 20.5, which truncates to
     * 20.
     */
    public static float dpToPx(Context context, float dp) {
        float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        return (dp * scale) + 0.5f;
    }

    /**
     * Copies a raw location result field by field and narrows accuracy, bearing and velocity to
     * float. A null input gives a default-constructed fix, not null.
     */
    public static LocationFix toPointInfo(LocationResult locationResult) {
        LocationFix pointInfo = new LocationFix();

        if (locationResult == null) {
            return pointInfo;
        }

        pointInfo.time = locationResult.timestamp;
        pointInfo.longitude = locationResult.longitude;
        pointInfo.latitude = locationResult.latitude;
        pointInfo.altitude = locationResult.altitude;
        pointInfo.accuracy = (float) locationResult.accuracy;
        pointInfo.bearing = (float) locationResult.bearing;
        pointInfo.speed = (float) locationResult.velocity;
        pointInfo.provider = locationResult.provider;
        pointInfo.sourceName = locationResult.fusionProvider;

        int providerType;
        // Provider codes are translated into the fix's source numbering. Codes 2 to 6 map as
        // listed, and any other code becomes 0.
        switch (locationResult.providerType) {
            case 2:
                providerType = 2;
                break;
            case 3:
                providerType = 1;
                break;
            case 4:
                providerType = 10;
                break;
            case 5:
                providerType = 11;
                break;
            case 6:
                providerType = 12;
                break;
            default:
                providerType = 0;
                break;
        }
        pointInfo.source = providerType;
        return pointInfo;
    }

    /**
     * Looks up the first meta-data key and falls back to the second only when the first is empty.
     * Bundle.getString returns null for a missing key, so the result can be null when neither key
     * exists. The result is "" only for a null context, or when an exception occurs before any
     * lookup.
     */
    public static String getApiKey(Context context) {
        if (context == null) {
            return "";
        }
        String apiKey = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (appInfo.metaData != null) {
                apiKey = appInfo.metaData.getString("com.tencent.map.api_key");
            }

            if (TextUtils.isEmpty(apiKey) && appInfo.metaData != null) {
                apiKey = appInfo.metaData.getString("TencentMapSDK");
            }
        } catch (Exception e) {
            // Any lookup failure, such as an unknown package, is logged and the value found so far
            // is returned.
            TLog.e("NaviUtil", 1, e, new Object[0]);
        }
        return apiKey;
    }

    /**
     * Reads a flag persisted in private preferences. It defaults to true when the flag was never
     * written, so a fresh install counts as valid.
     */
    public static boolean isKeyValid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("navi_key_data", Context.MODE_PRIVATE);
        return prefs.getBoolean("IsKeyValid", true);
    }

    public static int getScreenWidth(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Uses scaledDensity, so the user's font-size setting is included. The 0.5 offset and the int
     * cast round to the nearest pixel, e.g. 10 sp at 1.75 gives 17.5 + 0.5, which becomes 18.
     */
    public static int spToPx(Context context, float sp) {
        float scale = context.getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) ((sp * scale) + 0.5f);
    }

    /**
     * Returns a new bitmap sized by dividing both dimensions by smallScale, e.g. 100 px at 480 dpi
     * (smallScale 0.667) becomes 150 px. The source is recycled, so callers must use only the
     * returned bitmap afterwards. If smallScale is still 1.0, the same, unrecycled source is
     * returned.
     */
    public static Bitmap scaleBitmapDown(Bitmap source) {
        if (source == null || smallScale == 1.0F) {
            return source;
        }

        float newWidth = source.getWidth() / smallScale;
        float newHeight = source.getHeight() / smallScale;

        Bitmap scaled = Bitmap.createScaledBitmap(source, (int) newWidth, (int) newHeight, true);

        if (!source.isRecycled()) {
            source.recycle();
        }

        return scaled;
    }

    /**
     * Scales to exactly the target size with a matrix and bilinear filtering, e.g. 200x100 to
     * 100x100 uses factors 0.5 and 1.0. Unlike scaleBitmapDown, it leaves the source unrecycled.
     */
    public static Bitmap resizeBitmap(Bitmap source, int targetWidth, int targetHeight) {
        if (source == null) {
            return source;
        }

        int width = source.getWidth();
        int height = source.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale((float) targetWidth / width, (float) targetHeight / height);

        return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
    }

    /**
     * Each scale is computed only while it still equals 1.0, so repeated calls keep the first
     * result. On a 320 dpi screen smallScale works out to 1.0 again, and later calls recompute it
     * to the same value.
     */
    public static void initScale(Context context) {
        if (smallScale == 1.0F) {
            smallScale = 320.0F / context.getResources().getDisplayMetrics().densityDpi;
        }
        if (largeScale == 1.0F) {
            largeScale = 480.0F / context.getResources().getDisplayMetrics().densityDpi;
        }
    }

    /**
     * Rounds to one decimal and drops a trailing ".0"; 1250 m gives 1.3 (or 1.2 under half-even
     * rounding). The number is formatted with a dot separator whatever the default locale.
     * The extra flag is not read.
     */
    public static float parseKilometers(int distanceMeters, boolean extra) {
        // Locale.US pins the decimal point. Otherwise a locale with a comma separator would
        // produce text that Float.parseFloat rejects.
        String formatted = String.format(Locale.US, "%.1f", distanceMeters / 1000.0);
        if (formatted.endsWith(".0")) {
            formatted = formatted.substring(0, formatted.length() - 2);
        }
        try {
            return Float.parseFloat(formatted);
        } catch (Exception e) {
            return 0.0F;
        }
    }

    /**
     * Values under 1000 are shown as whole metres, e.g. 999 gives "999米". Larger values get one
     * decimal, and a trailing ".0" is cut, so 1500 gives "1.5公里" and 2000 gives "2公里". This uses
     * the default locale, unlike parseKilometers.
     */
    public static String formatDistance(int distanceMeters, boolean extra) {
        if (distanceMeters < 1000) {
            return distanceMeters + "米";
        }
        String formatted = String.format(Locale.getDefault(), "%.1f", distanceMeters / 1000.0);
        if (formatted.endsWith(".0")) {
            formatted = formatted.substring(0, formatted.length() - 2);
        }
        return formatted + "公里";
    }

    /**
     * The value is in minutes. Up to 60 it is shown as minutes directly. Above that, minutes/60 is
     * used as hours, so 125 gives "2小时5分钟" and a whole number of hours such as 120 gives "2小时".
     */
    public static String formatDuration(int minutes) {
        if (minutes <= 60) {
            return minutes + "分钟";
        }

        int hours = minutes / 60;
        int mins = minutes % 60;
        if (mins <= 0) {
            return hours + "小时";
        }
        return hours + "小时" + mins + "分钟";
    }

    /**
     * Returns null for a null or empty input, but an empty list when every element is null. Null
     * entries are skipped, so the output can be shorter than the input and indices need not line
     * up.
     */
    public static ArrayList<WayPoint> toSearchPois(ArrayList<NaviPoi> pois) {
        if (pois == null || pois.size() <= 0) {
            return null;
        }

        int size = pois.size();
        ArrayList<WayPoint> wayPoints = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            NaviPoi poi = pois.get(i);
            if (poi != null) {
                RoutePoint point = new RoutePoint();
                point.geoPoint = MapUtil.poiToGeoPoint(poi);
                point.poiId = poi.getPoiId();
                wayPoints.add(new WayPoint(point));
            }
        }
        return wayPoints;
    }

    /**
     * Returns a status whose colour and index lists are filled by one of two builders, keyed by
     * routeName as the route id.
     */
    public static RouteTrafficStatus toRouteTrafficStatus(RouteData2 routeData) {
        if (routeData == null) {
            return null;
        }

        ArrayList<Integer> segColors = new ArrayList<>();
        ArrayList<Integer> segIndices = new ArrayList<>();
        ArrayList<TrafficItem> trafficItems = toTrafficItems(routeData.trafficEvents);

        // toTrafficItems gives null for missing or empty events. In that case segments are derived
        // from path points and link ids. Otherwise they come from the converted traffic items.
        if (trafficItems == null) {
            TrafficBuilder.collectSpanData(routeData.pathPoints, routeData.linkIds, segColors, segIndices);
        } else {
            TrafficBuilder.buildSegmentItemsDirect(routeData.pathPoints, trafficItems, segColors, segIndices);
        }

        RouteTrafficStatus status = new RouteTrafficStatus();
        status.setRouteId(routeData.routeName);
        status.setPolylineColors(segColors);
        status.setPolylineIndexs(segIndices);
        status.setPoints(routeData.pathPoints);
        return status;
    }

    /**
     * Icon types 60, 61 and 62 share one "end" image. Every other type maps to its own file, e.g.
     * 12 gives "navi_icon_12.png".
     */
    public static String getNaviIconName(int iconType) {
        String suffix = (iconType == 60 || iconType == 61 || iconType == 62) ? "end" : String.valueOf(iconType);
        return "navi_icon_" + suffix + ".png";
    }

    /**
     * A null input yields a default-constructed location, not null. The location field is read
     * without a null check, so it must be set whenever the matched point exists.
     */
    public static AttachedLocation toAttachedLocation(MatchedPoint matchedPoint) {
        AttachedLocation attachedLocation = new AttachedLocation();

        if (matchedPoint == null) {
            return attachedLocation;
        }

        attachedLocation.setTime(matchedPoint.timestamp);
        attachedLocation.setLongitude(matchedPoint.location.longitude);
        attachedLocation.setLatitude(matchedPoint.location.latitude);
        attachedLocation.setAltitude(matchedPoint.altitude);
        attachedLocation.setAccuracy(matchedPoint.accuracy);
        attachedLocation.setDirection(matchedPoint.direction);
        attachedLocation.setVelocity(matchedPoint.speed);
        attachedLocation.setPrePointIndex(matchedPoint.prePointIndex);
        attachedLocation.setProvider(matchedPoint.provider);
        attachedLocation.setFusionProvider(matchedPoint.sourceTag);
        attachedLocation.setMockGPS(matchedPoint.mockGps);
        attachedLocation.setRouteID(matchedPoint.routeId);
        attachedLocation.setBackupRoutePoints(matchedPoint.backupRoutePoints);

        // Attached coordinates are copied only when present and otherwise keep the object's
        // defaults.
        if (matchedPoint.attached != null) {
            attachedLocation.setAttachedLatitude(matchedPoint.attached.latitude);
            attachedLocation.setAttachedLongitude(matchedPoint.attached.longitude);
        }

        // For a valid match, prePointIndex doubles as the attached index and heading becomes the
        // road direction. For an invalid match, only the valid flag is set and the road fields are
        // left untouched.
        if (matchedPoint.valid) {
            attachedLocation.setAttachedIndex(matchedPoint.prePointIndex);
            attachedLocation.setRoadDirection(matchedPoint.heading);
        } else {
            attachedLocation.setValid(false);
        }

        return attachedLocation;
    }

    /**
     * The null return for null or empty input is what toRouteTrafficStatus uses to choose its
     * builder. Each event becomes exactly one item with its coordinate range copied unchanged.
     */
    public static ArrayList<TrafficItem> toTrafficItems(ArrayList<RouteTrafficEvent> trafficEvents) {
        if (trafficEvents == null || trafficEvents.isEmpty()) {
            return null;
        }

        ArrayList<TrafficItem> items = new ArrayList<>();

        for (RouteTrafficEvent event : trafficEvents) {
            TrafficItem item = new TrafficItem();
            item.setFromIndex(event.coorStart);
            item.setToIndex(event.coorEnd);

            int trafficKind;
            // Listed event codes map to fixed traffic kinds. Any unlisted code becomes kind 3.
            switch (event.eventType) {
                case 0:
                    trafficKind = 1;
                    break;
                case 1:
                    trafficKind = 2;
                    break;
                case 12:
                    trafficKind = 0;
                    break;
                case 201:
                    trafficKind = 4;
                    break;
                default:
                    trafficKind = 3;
                    break;
            }
            item.setTraffic(trafficKind);
            // length is scaled by 0.01 for both distance and time. A length of 50000 gives a
            // distance of 500. At speed 36, the time is 500 * 3.6 / 36 = 50, the 3.6 factor being
            // the conversion between metres per second and kilometres per hour.
            item.setDistance((int) (event.length * 0.01));
            double timeSeconds = (event.length * 0.01 * 3.6) / event.speed;
            item.setTime((int) timeSeconds);
            items.add(item);
        }

        return items;
    }

    /**
     * Maps each accessor onto an SDK RouteData through the setter pairings shown, e.g. turn count
     * into fee and route id into recommend message. toRouteData and toRouteDataListFromRoutes use
     * the same pairings, so a change here usually belongs there too. This variant also copies fork
     * points and route explanations. Unlike the other converters, it does not guard against a null
     * list.
     */
    public static ArrayList<RouteData> toRouteDataList(ArrayList<RouteDataAccessor> accessors) {
        ArrayList<RouteData> list = new ArrayList<>();

        for (RouteDataAccessor accessor : accessors) {
            RouteData routeData = new RouteData();
            routeData.setRoutePoints(accessor.getPathPoints());
            routeData.setDistanceInfo(accessor.getPlaceName());
            routeData.setDistance(accessor.getRouteDistance());
            routeData.setRecommendMsg(accessor.getRouteId());
            routeData.setTime(accessor.getRouteTime());
            routeData.setTrafficIndexList(accessor.getLinkIds());
            // Limit and close info read the wrapped route's fields directly rather than through
            // accessor getters.
            routeData.setLimitInfo(accessor.routeData.totalTime);
            routeData.setCloseInfo(accessor.routeData.trafficLightCount);
            routeData.setRouteId(accessor.getRouteName());
            routeData.setTrafficLightNumber(accessor.getTrafficLights());
            routeData.setFee(accessor.getTurnCount());
            routeData.setToWayPointInfos(accessor.getWayPoints());
            routeData.setSegments(accessor.getRouteSegments());
            routeData.setMilestones(accessor.getRouteLocations());
            routeData.setRouteStartPoint(accessor.getStartPoi());
            routeData.setRouteDestPoint(accessor.getEndPoi());
            routeData.setTrafficItems(accessor.getTrafficItems());
            routeData.setRouteExplains(accessor.getRouteExplains());
            routeData.setForkPoints(accessor.routeData.forkPoints);
            list.add(routeData);
        }

        return list;
    }

    /**
     * Copies the route fields directly and then builds start and end POIs from their geo points. A
     * route without a start point returns null, even though the fields above were already filled.
     */
    public static RouteData toRouteData(RouteData2 routeData2) {
        if (routeData2 == null) {
            return null;
        }

        RouteData routeData = new RouteData();
        routeData.setRoutePoints(routeData2.pathPoints);
        routeData.setDistanceInfo(routeData2.placeName);
        routeData.setDistance(routeData2.routeDistance);
        routeData.setRecommendMsg(routeData2.routeId);
        routeData.setTime(routeData2.routeTime);
        routeData.setTrafficIndexList(routeData2.linkIds);
        routeData.setLimitInfo(routeData2.totalTime);
        routeData.setCloseInfo(routeData2.trafficLightCount);
        routeData.setRouteId(routeData2.routeName);
        routeData.setTrafficLightNumber(routeData2.trafficLights);
        routeData.setFee(routeData2.turnCount);
        routeData.setToWayPointInfos(routeData2.wayPoints);
        routeData.setSegments(routeData2.routeSegments);
        routeData.setMilestones(routeData2.routeLocations);
        routeData.setTrafficItems(routeData2.trafficItems);

        if (routeData2 == null) {
            return null;
        }
        RoutePoint startPoint = routeData2.startPoint;
        if (startPoint == null) {
            return null;
        }

        // Each endpoint is set only when MapUtil converts its geo point to a non-null LatLng.
        // Otherwise RouteData keeps no start or destination.
        LatLng startLatLng = MapUtil.geoPointToLatLng(startPoint.geoPoint);
        if (startLatLng != null) {
            routeData.setRouteStartPoint(new NaviPoi(startLatLng.latitude, startLatLng.longitude, routeData2.startPoint.poiId));
        }

        LatLng destLatLng = MapUtil.geoPointToLatLng(routeData2.endPoint.geoPoint);
        if (destLatLng != null) {
            routeData.setRouteDestPoint(new NaviPoi(destLatLng.latitude, destLatLng.longitude, routeData2.endPoint.poiId));
        }

        return routeData;
    }

    /**
     * Wraps each route in an accessor so the same getters as in toRouteDataList can be used.
     * Returns null, not an empty list, for null or empty input.
     */
    public static ArrayList<RouteData> toRouteDataListFromRoutes(ArrayList<RouteData2> routesData2) {
        if (routesData2 == null || routesData2.isEmpty()) {
            return null;
        }

        ArrayList<RouteDataAccessor> accessors = new ArrayList<>();
        for (RouteData2 route : routesData2) {
            accessors.add(new RouteDataAccessor(route));
        }

        // Same as toRouteDataList, but without fork points
        ArrayList<RouteData> list = new ArrayList<>();
        for (RouteDataAccessor accessor : accessors) {
            RouteData routeData = new RouteData();
            routeData.setRoutePoints(accessor.getPathPoints());
            routeData.setDistanceInfo(accessor.getPlaceName());
            routeData.setDistance(accessor.getRouteDistance());
            routeData.setRecommendMsg(accessor.getRouteId());
            routeData.setTime(accessor.getRouteTime());
            routeData.setTrafficIndexList(accessor.getLinkIds());
            routeData.setLimitInfo(accessor.routeData.totalTime);
            routeData.setCloseInfo(accessor.routeData.trafficLightCount);
            routeData.setRouteId(accessor.getRouteName());
            routeData.setTrafficLightNumber(accessor.getTrafficLights());
            routeData.setFee(accessor.getTurnCount());
            routeData.setToWayPointInfos(accessor.getWayPoints());
            routeData.setSegments(accessor.getRouteSegments());
            routeData.setMilestones(accessor.getRouteLocations());
            routeData.setRouteStartPoint(accessor.getStartPoi());
            routeData.setRouteDestPoint(accessor.getEndPoi());
            routeData.setTrafficItems(accessor.getTrafficItems());
            routeData.setRouteExplains(accessor.getRouteExplains());
            list.add(routeData);
        }

        return list;
    }

    /**
     * Builds a same-sized ARGB_4444 copy. A black rounded rectangle is drawn as a mask, and the
     * bitmap is then painted with SRC_IN, so source pixels survive only inside the mask and the
     * corners stay transparent. On OutOfMemoryError or any other exception, the original bitmap is
     * returned unchanged, so callers cannot tell whether rounding happened. The input is never
     * recycled.
     */
    public static Bitmap roundBitmap(Bitmap bitmap, float radius) {
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();

            Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect destRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF destRectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));

            paint.setAntiAlias(true);
            // Clears the new canvas to fully transparent so areas outside the mask stay empty.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.BLACK);
            canvas.drawRoundRect(destRectF, radius, radius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, srcRect, destRect, paint);

            return output;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bitmap;
        } catch (Exception e) {
            TLog.e("NaviUtil", 1, e, new Object[0]);
            return bitmap;
        }
    }

    /**
     * Same masking as roundBitmap, but with per-corner radii. Path.addRoundRect reads 8 values, as
     * x/y pairs starting at the top-left corner and going clockwise. A shorter array throws, and
     * the caught exception makes the method return the original bitmap.
     */
    public static Bitmap roundBitmapCorners(Bitmap bitmap, float[] radii) {
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();

            Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect destRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF destRectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.BLACK);

            Path path = new Path();
            path.addRoundRect(destRectF, radii, Path.Direction.CW);
            canvas.drawPath(path, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, srcRect, destRect, paint);

            return output;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bitmap;
        } catch (Exception e) {
            TLog.e("NaviUtil", 1, e, new Object[0]);
            return bitmap;
        }
    }
}
