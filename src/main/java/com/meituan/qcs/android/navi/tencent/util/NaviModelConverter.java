/*
 * Converts between the app's own navigation models (LatLng, NaviLocation, NaviRouteInfo,
 * TrafficStatus, Size2) and the Tencent navigation SDK's data types, and also holds a few parsing,
 * validation and code-mapping helpers. Every method is static and stateless, apart from the shared
 * changeQuickRedirect field that every method but mapCode checks before running its own body.
 * Route conversion forms the main chain: toRouteInfos calls toRouteInfo for each RouteData, and
 * toRouteInfo builds its result from toLimitTypes, toLatLng, toLatLngList,
 * toLatLngListSkippingEnds and parseDistance. The list converters return null for a null list and
 * convert element by element, so the output keeps the input's order and length.
 */
package com.meituan.qcs.android.navi.tencent.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.entry.Size2;
import com.meituan.qcs.android.navi.base.entry.TrafficStatus;
import com.meituan.qcs.android.navi.base.util.SafeArrayList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.map.navi.data.AttachedLocation;
import com.tencent.map.navi.data.GpsLocation;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.data.TrafficItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class NaviModelConverter {
    /**
     * Shared by every method except mapCode: each passes it to PatchProxy.isSupport together with
     * its arguments, a per-method key string and a flag value, and when that call returns true the
     * method returns whatever PatchProxy.accessDispatch produces instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static NaviPoi toNaviPoi(LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When isSupport accepts this call, the dispatched result is cast to the declared return
        // type and returned; the null check and conversion below run only otherwise. The same
        // pattern opens every method except mapCode.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8f88cef7a0a104ddb87be07ae2affae5", 4611686018427387904L)) {
            return (NaviPoi) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8f88cef7a0a104ddb87be07ae2affae5");
        } else if (latLng == null) {
            return null;
        } else {
            // Copies only latitude and longitude, in that order, into the SDK point.
            return new NaviPoi(latLng.latitude, latLng.longitude);
        }
    }

    /**
     * Returns null for a null location; otherwise copies field by field into a new GpsLocation.
     */
    @Nullable
    public static GpsLocation toGpsLocation(NaviLocation naviLocation) {
        Object[] objArr = {naviLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b7536daf4ae56e6882b825d4c1335913", 4611686018427387904L)) {
            return (GpsLocation) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b7536daf4ae56e6882b825d4c1335913");
        } else if (naviLocation == null) {
            return null;
        } else {
            GpsLocation gpsLocation = new GpsLocation();
            gpsLocation.setProvider(naviLocation.getProvider());
            gpsLocation.setLatitude(naviLocation.getLatitude());
            gpsLocation.setLongitude(naviLocation.getLongitude());
            // The cast truncates toward zero, so an accuracy of 12.7 is stored as 12.
            gpsLocation.setAccuracy((int) naviLocation.getAccuracy());
            gpsLocation.setAltitude(naviLocation.getAltitude());
            gpsLocation.setDirection(naviLocation.getBearing());
            gpsLocation.setTime(naviLocation.getTime());
            gpsLocation.setVelocity(naviLocation.getSpeed());
            // The location's locationSource value goes into the GPS RSSI slot of the SDK object.
            gpsLocation.setGpsRssi(naviLocation.locationSource);
            return gpsLocation;
        }
    }

    /**
     * Has no null check, so the caller must pass a non-null location. Latitude and longitude come
     * from the attached (getAttached*) coordinates rather than any raw position.
     */
    public static NaviLocation toNaviLocation(AttachedLocation attachedLocation) {
        Object[] objArr = {attachedLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "53e1c045aeb0467747625b35df213413", 4611686018427387904L)) {
            return (NaviLocation) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "53e1c045aeb0467747625b35df213413");
        }
        NaviLocation naviLocation = new NaviLocation(attachedLocation.getProvider());
        naviLocation.setAccuracy(attachedLocation.getAccuracy());
        naviLocation.setLatitude(attachedLocation.getAttachedLatitude());
        naviLocation.setLongitude(attachedLocation.getAttachedLongitude());
        naviLocation.setSpeed(attachedLocation.getVelocity());
        naviLocation.setAltitude(attachedLocation.getAltitude());
        naviLocation.setBearing(attachedLocation.getDirection());
        // The SDK time is scaled by 1000 before storing, so a value of 1700 becomes 1700000; the
        // long literal makes the product a long.
        naviLocation.setTime(attachedLocation.getTime() * 1000L);
        naviLocation.mockGps = attachedLocation.isMockGPS();
        return naviLocation;
    }

    /**
     * Each element goes through toNaviPoi, so a null LatLng inside the list yields a null entry at
     * the same position rather than being dropped.
     */
    @Nullable
    public static ArrayList<NaviPoi> toNaviPoints(List<? extends LatLng> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2d609b8d9c67305c8b0c156c09344ab3", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2d609b8d9c67305c8b0c156c09344ab3");
        } else if (list == null) {
            return null;
        } else {
            ArrayList<NaviPoi> arrayList = new SafeArrayList<>();
            for (LatLng latLng : list) {
                arrayList.add(toNaviPoi(latLng));
            }
            return arrayList;
        }
    }

    /**
     * Returns null for null input; otherwise builds an app LatLng from the SDK point's latitude
     * and longitude.
     */
    @Nullable
    public static LatLng toLatLng(@Nullable com.tencent.tencentmap.mapsdk.maps.model.LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6a6928db0a0f9d5e24ccec5420c9f51c", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6a6928db0a0f9d5e24ccec5420c9f51c");
        } else if (latLng == null) {
            return null;
        } else {
            return new LatLng(latLng.latitude, latLng.longitude);
        }
    }

    /**
     * Keeps length and order: each SDK point maps through toLatLng, so null elements become null
     * entries.
     */
    @Nullable
    public static List<LatLng> toLatLngList(@Nullable List<com.tencent.tencentmap.mapsdk.maps.model.LatLng> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6bf88d1293ec02edad8babc91120193a", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6bf88d1293ec02edad8babc91120193a");
        } else if (list == null) {
            return null;
        } else {
            List<LatLng> arrayList = new SafeArrayList<>();
            for (com.tencent.tencentmap.mapsdk.maps.model.LatLng latLng : list) {
                arrayList.add(toLatLng(latLng));
            }
            return arrayList;
        }
    }

    /**
     * Unlike toLatLngList, elements are read directly, so the list must not contain null points or
     * the field access throws a NullPointerException.
     */
    public static ArrayList<com.tencent.tencentmap.mapsdk.maps.model.LatLng> toTencentLatLngList(@Nullable List<LatLng> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f07ed619dcf6c4b3716ebafd7d61d315", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f07ed619dcf6c4b3716ebafd7d61d315");
        } else if (list == null) {
            return null;
        } else {
            ArrayList<com.tencent.tencentmap.mapsdk.maps.model.LatLng> arrayList = new SafeArrayList<>();
            for (LatLng latLng : list) {
                arrayList.add(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude));
            }
            return arrayList;
        }
    }

    /**
     * Drops the first and last points and converts the rest. For a list of 5 points the loop runs
     * i = 1..3 and returns 3 points; a list of 2 or fewer points gives an empty list.
     */
    @Nullable
    public static List<LatLng> toLatLngListSkippingEnds(@Nullable List<com.tencent.tencentmap.mapsdk.maps.model.LatLng> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3ec7458fc46b20f02f5dc378d3f17efe", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3ec7458fc46b20f02f5dc378d3f17efe");
        } else if (list == null) {
            return null;
        } else {
            List<LatLng> arrayList = new SafeArrayList<>();
            for (int i = 1; i < list.size() - 1; i++) {
                arrayList.add(toLatLng(list.get(i)));
            }
            return arrayList;
        }
    }

    /**
     * Returns null when the route data or its point list is null; otherwise the point list must
     * hold at least one point, because the start and end are read from index 0 and index size - 1.
     */
    @Nullable
    public static NaviRouteInfo toRouteInfo(String routeName, @Nullable RouteData routeData) {
        List<com.tencent.tencentmap.mapsdk.maps.model.LatLng> routePoints;
        Object[] objArr = {routeName, routeData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8a5690968354cafead37127b881abf8c", 4611686018427387904L)) {
            return (NaviRouteInfo) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8a5690968354cafead37127b881abf8c");
        } else if (routeData == null || (routePoints = routeData.getRoutePoints()) == null) {
            return null;
        } else {
            // A single-point route gives the same LatLng for both start and end, and routePoints
            // will be empty after skipping the ends.
            int[] limitTypes = toLimitTypes(routeData.getLimitInfo());
            NaviRouteInfo naviRouteInfo = new NaviRouteInfo();
            naviRouteInfo.routeName = routeName;
            naviRouteInfo.endPoint = toLatLng(routePoints.get(routePoints.size() - 1));
            naviRouteInfo.startPoint = toLatLng(routePoints.get(0));
            // pathPoints keeps every point including both ends, while routePoints below holds only
            // the interior points.
            naviRouteInfo.pathPoints = toLatLngList(routePoints);
            naviRouteInfo.routePoints = toLatLngListSkippingEnds(routePoints);
            naviRouteInfo.distance = parseDistance(routeData.getDistanceInfo());
            // The SDK time value is multiplied by 60, so 25 becomes 1500.
            naviRouteInfo.duration = routeData.getTime() * 60;
            naviRouteInfo.sectionIndexes = limitTypes;
            return naviRouteInfo;
        }
    }

    // Maps the limit bit mask to a single limit type; {-1} when no bit matches
    private static int[] toLimitTypes(int limitInfo) {
        Object[] objArr = {Integer.valueOf(limitInfo)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6bb4c36b5662052160384598c19efba0", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6bb4c36b5662052160384598c19efba0");
        }
        // The else-if chain tests the bits in a fixed priority order (4, 1, 16, 0, 2, 8) and adds
        // at most one type. For limitInfo 5, bits 4 and 1 are both set, but bit 4 is tested first,
        // so the result is {3}.
        List types = new ArrayList();
        if ((limitInfo & 4) > 0) {
            types.add(3);
        } else if ((limitInfo & 1) > 0) {
            types.add(1);
        } else if ((limitInfo & 16) > 0) {
            types.add(5);
        } else if ((limitInfo & 0) > 0) {
            types.add(0);
        } else if ((limitInfo & 2) > 0) {
            types.add(2);
        } else if ((limitInfo & 8) > 0) {
            types.add(4);
        }
        if (types.size() == 0) {
            return new int[]{-1};
        }
        // Copies the boxed values into a primitive array; since at most one type is ever added,
        // this array has length 1.
        int[] limitTypes = new int[types.size()];
        for (int index = 0; index < types.size(); index++) {
            limitTypes[index] = ((Integer) types.get(index)).intValue();
        }
        return limitTypes;
    }

    /**
     * Returns null for a null route; otherwise walks the SDK's flat traffic index list three
     * entries at a time.
     */
    @Nullable
    public static List<TrafficStatus> toTrafficStatuses(@Nullable RouteData routeData) {
        Object[] objArr = {routeData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "13757012830d0621f5a79c7642f744cc", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "13757012830d0621f5a79c7642f744cc");
        } else if (routeData == null) {
            return null;
        } else {
            ArrayList statuses = new ArrayList();
            ArrayList<Integer> trafficIndexList = routeData.getTrafficIndexList();
            // Entries come in triples: traffic level, from index, to index
            for (int i = 0; i < trafficIndexList.size(); i += 3) {
                TrafficStatus trafficStatus = new TrafficStatus();
                // Reading i + 1 and i + 2 requires that every in-range level is followed by two
                // more entries; the first of each triple is stored in congestedCount, the next two
                // in smoothCount and slowCount.
                if (trafficIndexList.get(i).intValue() >= 0 && trafficIndexList.get(i).intValue() <= 4) {
                    trafficStatus.congestedCount = trafficIndexList.get(i).intValue();
                    trafficStatus.smoothCount = trafficIndexList.get(i + 1).intValue();
                    trafficStatus.slowCount = trafficIndexList.get(i + 2).intValue();
                }
                // A triple is added only if congestedCount ends up between 0 and 4. When the level
                // was out of range nothing was assigned, so the outcome depends on TrafficStatus's
                // initial value.
                if (trafficStatus.congestedCount >= 0 && trafficStatus.congestedCount <= 4) {
                    statuses.add(trafficStatus);
                }
            }
            return statuses;
        }
    }

    /**
     * Route names are the list positions as strings, "0", "1" and so on. A null RouteData, or one
     * without points, makes toRouteInfo return null, and that null is passed to add.
     */
    @Nullable
    public static List<NaviRouteInfo> toRouteInfos(@Nullable ArrayList<RouteData> routeDatas) {
        Object[] objArr = {routeDatas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "09c19b52a02a00244f442ef317a5edc1", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "09c19b52a02a00244f442ef317a5edc1");
        } else if (routeDatas == null) {
            return null;
        } else {
            List<NaviRouteInfo> routeInfos = new SafeArrayList<>();
            for (int i = 0; i < routeDatas.size(); i++) {
                routeInfos.add(toRouteInfo(String.valueOf(i), routeDatas.get(i)));
            }
            return routeInfos;
        }
    }

    /**
     * Does nothing for a null stream; any Throwable from close, not just IOException, is caught
     * and only its stack trace is printed, so callers never see a close failure.
     */
    public static void closeQuietly(InputStream inputStream) {
        Object[] objArr = {inputStream};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e581367abece43154213e665cd245f9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e581367abece43154213e665cd245f9c");
        } else if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    // Parses a distance text in meters or kilometres into meters
    public static int parseDistance(String distanceText) {
        Object[] objArr = {distanceText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3844dde12aa2b70052021e9bfdf23b3c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3844dde12aa2b70052021e9bfdf23b3c")).intValue();
        }
        // Null or empty text gives 0 meters.
        if (TextUtils.isEmpty(distanceText)) {
            return 0;
        }
        String text = distanceText.intern();
        int meters = 0;
        try {
            // The unit must be the last characters: the one-character unit strips one trailing
            // character and parses an integer, so "500" followed by that unit gives 500. The
            // two-character unit strips two and parses a float scaled by 1000, so "1.5" followed
            // by it gives 1500. Text matching neither unit stays 0.
            if (text.contains("\u7c73")) {
                meters = parseIntSafe(text.substring(0, text.length() - 1));
            } else if (text.contains("\u516c\u91cc")) {
                meters = (int) (parseFloatSafe(text.substring(0, text.length() - 2)) * 1000.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return meters;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so all of
     * these return 0.
     */
    public static int parseIntSafe(String text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e7d9e1721224d0f5df86ed0aff0fd774", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e7d9e1721224d0f5df86ed0aff0fd774")).intValue();
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException unused) {
            return 0;
        }
    }

    /**
     * Only NumberFormatException is caught; Float.parseFloat throws NullPointerException for null
     * text, so that case still propagates to the caller.
     */
    public static float parseFloatSafe(String text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c58bd5ccc57fa011b9272b16da5272d8", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c58bd5ccc57fa011b9272b16da5272d8")).floatValue();
        }
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException unused) {
            return 0.0f;
        }
    }

    /**
     * Reuses the generic Size2 pair: width holds the item's traffic level and height its distance.
     * The item must be non-null.
     */
    public static Size2 toTrafficInfo(TrafficItem trafficItem) {
        Object[] objArr = {trafficItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "56d41703990d58255be87264afb7c84f", 4611686018427387904L)) {
            return (Size2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "56d41703990d58255be87264afb7c84f");
        }
        Size2 size2 = new Size2();
        size2.width = trafficItem.getTraffic();
        size2.height = trafficItem.getDistance();
        return size2;
    }

    /**
     * Both coordinates must be strictly positive, so null, zero, or any negative latitude or
     * longitude is reported as invalid.
     */
    public static boolean isValid(LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2f04d680c1b97184566aebdad8a9b819", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2f04d680c1b97184566aebdad8a9b819")).booleanValue();
        }
        return latLng != null && latLng.latitude > 0.0 && latLng.longitude > 0.0;
    }

    /**
     * A fixed lookup from code to three flags. For example, 5 gives {true, true, false} and 9
     * gives all true; 1 and 8 give the same {true, false, false}, while 0, 4 and any code outside
     * 0 to 9 give all false.
     */
    public static boolean[] decodeFlags(int code) {
        Object[] objArr = {Integer.valueOf(code)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3c50360ecb0fe346cd2f32a363ee677f", 4611686018427387904L)) {
            return (boolean[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3c50360ecb0fe346cd2f32a363ee677f");
        }
        boolean[] zArr = new boolean[3];
        switch (code) {
            case 0:
                zArr[0] = false;
                zArr[1] = false;
                zArr[2] = false;
                break;
            case 1:
                zArr[0] = true;
                zArr[1] = false;
                zArr[2] = false;
                break;
            case 2:
                zArr[0] = false;
                zArr[1] = true;
                zArr[2] = false;
                break;
            case 3:
                zArr[0] = false;
                zArr[1] = false;
                zArr[2] = true;
                break;
            case 4:
                zArr[0] = false;
                zArr[1] = false;
                zArr[2] = false;
                break;
            case 5:
                zArr[0] = true;
                zArr[1] = true;
                zArr[2] = false;
                break;
            case 6:
                zArr[0] = false;
                zArr[1] = true;
                zArr[2] = true;
                break;
            case 7:
                zArr[0] = true;
                zArr[1] = false;
                zArr[2] = true;
                break;
            case 8:
                zArr[0] = true;
                zArr[1] = false;
                zArr[2] = false;
                break;
            case 9:
                zArr[0] = true;
                zArr[1] = true;
                zArr[2] = true;
                break;
            default:
                zArr[0] = false;
                zArr[1] = false;
                zArr[2] = false;
                break;
        }
        return zArr;
    }

    /**
     * Returns null for a null list; each item, which must be non-null, becomes one TrafficStatus
     * in the same order. The distance goes into unknownCount, the from index into smoothCount, the
     * to index into slowCount, and the remapped traffic level into congestedCount.
     */
    public static List<TrafficStatus> toTrafficStatusList(ArrayList<TrafficItem> trafficItems) {
        Object[] objArr = {trafficItems};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "040d2a35b82835a6acb90bc1f42c5887", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "040d2a35b82835a6acb90bc1f42c5887");
        } else if (trafficItems == null) {
            return null;
        } else {
            ArrayList statuses = new ArrayList();
            for (TrafficItem trafficItem : trafficItems) {
                TrafficStatus trafficStatus = new TrafficStatus();
                trafficStatus.unknownCount = trafficItem.getDistance();
                trafficStatus.smoothCount = trafficItem.getFromIndex();
                trafficStatus.slowCount = trafficItem.getToIndex();
                // SDK levels are remapped: 0 to 1, 1 to 2, 2 to 3, 4 to 4, while 3 and any unknown
                // level both become 0.
                switch (trafficItem.getTraffic()) {
                    case 0:
                        trafficStatus.congestedCount = 1;
                        break;
                    case 1:
                        trafficStatus.congestedCount = 2;
                        break;
                    case 2:
                        trafficStatus.congestedCount = 3;
                        break;
                    case 3:
                        trafficStatus.congestedCount = 0;
                        break;
                    case 4:
                        trafficStatus.congestedCount = 4;
                        break;
                    default:
                        trafficStatus.congestedCount = 0;
                        break;
                }
                statuses.add(trafficStatus);
            }
            return statuses;
        }
    }

    /**
     * Has no dispatch check; returns 4 only for code 2, and 2 for every other input, including 1.
     */
    public static int mapCode(int code) {
        if (code == 1) {
            return 2;
        }
        if (code != 2) {
            return 2;
        }
        return 4;
    }
}
