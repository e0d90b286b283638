/*
 * Turns loosely typed Flutter channel arguments (maps, lists and boxed numbers) into
 * route-planning parameters, location points and navigation display options, and turns navigation
 * results back into JSONObjects for the Flutter side. The parsers are lenient: each optional key
 * is converted in its own try/catch, so a bad value is printed and skipped while the other keys
 * still parse; in route planning, only the start and end points (and a present waypoint list) can
 * make the whole result null. parseNaviOptions builds a NaviOptions through the private parse
 * helpers, and applyNaviOptions then pushes each set field into a NaviView's settings and copies
 * it into a caller-held cached NaviOptions. Every method except asString first asks
 * PatchProxy.isSupport and, when that reports true, returns the PatchProxy.accessDispatch result
 * instead of running its own body.
 */
package com.meituan.qcsflutternavi;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.NaviTrafficProgressBar;
import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.entry.GeoPoint2;
import com.meituan.qcs.android.navi.base.entry.Marker2;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.entry.PoiLatLng;
import com.meituan.qcs.android.navi.base.entry.TextOverlay;
import com.meituan.qcs.android.navi.base.entry.TrafficStatus;
import com.meituan.qcs.android.navi.base.enums.DayNightMode;
import com.meituan.qcs.android.navi.base.enums.NaviMapMode;
import com.meituan.qcs.android.navi.base.enums.NaviScene;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.qcs.qcsfluttermap.MapUtils2;
import com.meituan.qcsflutternavi.info.NaviOptions;
import com.meituan.qcsflutternavi.info.PointImageOptions;
import com.meituan.qcsflutternavi.info.NaviGuideInfo;
import com.meituan.qcsflutternavi.info.RoutePlanParams;
import com.meituan.qcsflutternavi.info.OverlayLayout;
import com.meituan.qcsflutternavi.info.TrafficColors;
import com.meituan.qcsflutternavi.info.TextInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts Flutter channel arguments into navigation options and navigation results back into JSON.
 */
public final class NaviParamConverter {
    /**
     * Handed to each PatchProxy.isSupport and accessDispatch call in this class; this class never
     * assigns it, so any value comes from outside.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Reads the "isPlaying" flag from a channel argument map. Returns false when the argument is
     * null, the key is absent or its value cannot be converted, so callers cannot tell "not
     * playing" from "not given".
     */
    public static boolean isPlaying(Object object) {
        // When PatchProxy.isSupport reports true for this method, the body below is bypassed and
        // the boxed Boolean from accessDispatch is unboxed and returned instead; the same gate
        // opens each method in this class except asString.
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "6198f48cd392301a0dc5c526f221e873", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "6198f48cd392301a0dc5c526f221e873")).booleanValue();
        } else if (object == null) {
            return false;
        } else {
            // The cast is unchecked at compile time; a non-Map argument throws ClassCastException
            // here, outside any try, so it reaches the caller.
            Map map = (Map) object;
            if (map == null) {
                return false;
            }
            Object playingValue = map.get("isPlaying");
            if (playingValue != null) {
                try {
                    // MapArgumentParser.toBoolean does the conversion; if it throws, the stack
                    // trace is printed and control falls through to the false return below.
                    return MapArgumentParser.toBoolean(playingValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * Builds RoutePlanParams from the channel map. The result is null when startPoint or endPoint
     * is missing or fails parsePoiLatLng, or when a present preLocations value throws while
     * parsing; every other key is optional and a bad value only leaves its field at the
     * RoutePlanParams default. Waypoints are read first, so a failing waypoint list aborts before
     * the endpoints are even looked at.
     */
    public static com.meituan.qcsflutternavi.info.RoutePlanParams parseRoutePlanParams(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "fcf7ae62939935409ddbb5f3e4d9fc57", 4611686018427387904L)) {
            return (com.meituan.qcsflutternavi.info.RoutePlanParams) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "fcf7ae62939935409ddbb5f3e4d9fc57");
        } else if (object == null) {
            return null;
        } else {
            Map map = (Map) object;
            if (map == null) {
                return null;
            }
            // Optional intermediate points; when present they become routePlanParams.waypoints
            // after parseLocations drops any entry lacking latitude or longitude.
            Object preLocationsValue = map.get("preLocations");
            com.meituan.qcsflutternavi.info.RoutePlanParams routePlanParams = new com.meituan.qcsflutternavi.info.RoutePlanParams();
            if (preLocationsValue != null) {
                try {
                    // A non-List value or a non-Map entry throws ClassCastException inside
                    // parseLocations; unlike the optional keys further down, that failure is
                    // caught here and turns the whole result into null.
                    List<GeoPoint2> locations = parseLocations(preLocationsValue);
                    if (locations != null) {
                        routePlanParams.waypoints = locations;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // start and end point are both required
            Object startPointValue = map.get("startPoint");
            if (startPointValue == null) {
                return null;
            }
            try {
                // parsePoiLatLng returns null both for missing coordinates and for a point that
                // fails its own isValid check, so either case rejects the route request.
                PoiLatLng startPoint = parsePoiLatLng(startPointValue);
                if (startPoint == null) {
                    return null;
                }
                routePlanParams.startPoint = startPoint;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // The end point follows the same rule as the start point: absent, unparsable or
            // invalid means the method returns null, discarding the waypoints already collected.
            Object endPointValue = map.get("endPoint");
            if (endPointValue == null) {
                return null;
            }
            try {
                PoiLatLng endPoint = parsePoiLatLng(endPointValue);
                if (endPoint == null) {
                    return null;
                }
                routePlanParams.endPoint = endPoint;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // The strategy number is stored as given, with no range check; a conversion failure
            // leaves the field at its default.
            Object strategyValue = map.get("routeStrategyType");
            if (strategyValue != null) {
                try {
                    routePlanParams.routeStrategyType = MapArgumentParser.toInt(strategyValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object carValue = map.get("car");
            if (carValue != null) {
                try {
                    // parseCar returns null when "number" is missing or not a String, so car can
                    // end up null even though the key was present.
                    routePlanParams.car = parseCar(carValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object pickSendValue = map.get("pickSendType");
            if (pickSendValue != null) {
                try {
                    // Maps the channel code to a scene: 0 gives NONE, 1 PICK, 2 SEND, and any
                    // other integer, for example 5, falls back to NONE. If toInt throws,
                    // pickSendType keeps its default rather than becoming NONE.
                    switch (MapArgumentParser.toInt(pickSendValue)) {
                        case 0:
                            routePlanParams.pickSendType = NaviScene.NONE;
                            break;
                        case 1:
                            routePlanParams.pickSendType = NaviScene.PICK;
                            break;
                        case 2:
                            routePlanParams.pickSendType = NaviScene.SEND;
                            break;
                        default:
                            routePlanParams.pickSendType = NaviScene.NONE;
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // isFilterFerry and isChooseRoute are plain booleans; each is set only when its key is
            // present and convertible.
            Object filterFerryValue = map.get("isFilterFerry");
            if (filterFerryValue != null) {
                try {
                    routePlanParams.isFilterFerry = MapArgumentParser.toBoolean(filterFerryValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object chooseRouteValue = map.get("isChooseRoute");
            if (chooseRouteValue != null) {
                try {
                    routePlanParams.isChooseRoute = MapArgumentParser.toBoolean(chooseRouteValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object extraLocationValue = map.get("isUseExtraLocationData");
            if (extraLocationValue != null) {
                try {
                    // The "isUseExtraLocationData" key is stored in the useDefault field; a
                    // maintainer searching for the key name will not find a matching field name.
                    routePlanParams.useDefault = MapArgumentParser.toBoolean(extraLocationValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return routePlanParams;
        }
    }

    /**
     * Wraps the "number" string of the car map in a TextOverlay. Returns null when the argument is
     * null, the key is absent, or the value is not a String (the ClassCastException is printed and
     * swallowed).
     */
    private static TextOverlay parseCar(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "b50dffb736a7f3f6ecb1ab13dfda0477", 4611686018427387904L)) {
            return (TextOverlay) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "b50dffb736a7f3f6ecb1ab13dfda0477");
        } else if (object == null) {
            return null;
        } else {
            Map map = (Map) object;
            if (map == null) {
                return null;
            }
            Object numberValue = map.get("number");
            if (numberValue != null) {
                try {
                    return new TextOverlay((String) numberValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Parses one point of interest. Latitude and longitude are required; poiId and degree are
     * optional and independent, and degree is stored as the point's bearing. The result is
     * returned only if PoiLatLng.isValid accepts it, otherwise null.
     */
    public static PoiLatLng parsePoiLatLng(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "d685a8655bc31f1c9329bec2b0d1baa4", 4611686018427387904L)) {
            return (PoiLatLng) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "d685a8655bc31f1c9329bec2b0d1baa4");
        } else if (object == null) {
            return null;
        } else {
            Map map = (Map) object;
            if (map == null) {
                return null;
            }
            Object latitudeValue = map.get("latitude");
            Object longitudeValue = map.get("longitude");
            if (latitudeValue == null || longitudeValue == null) {
                return null;
            }
            try {
                PoiLatLng poiLatLng = new PoiLatLng(MapArgumentParser.toDouble(latitudeValue), MapArgumentParser.toDouble(longitudeValue));
                Object poiIdValue = map.get("poiId");
                if (poiIdValue != null) {
                    try {
                        // A non-String poiId is printed and skipped; the point itself is still
                        // kept.
                        poiLatLng.poiId = (String) poiIdValue;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Object degreeValue = map.get("degree");
                if (degreeValue != null) {
                    try {
                        poiLatLng.bearing = MapArgumentParser.toFloat(degreeValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Validity is decided by PoiLatLng itself after poiId and bearing are set, so an
                // invalid point is dropped even when its optional fields parsed cleanly.
                if (poiLatLng.isValid()) {
                    return poiLatLng;
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Turns a list of point maps into GeoPoint2 values. A null argument returns null, while a
     * non-null list always yields a list, possibly empty. Entries that parseLocation rejects are
     * skipped, so [valid, {"latitude": 1}, valid] produces two points.
     */
    public static List<GeoPoint2> parseLocations(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "26db94226e2bc093e8714d10e0b33c81", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "26db94226e2bc093e8714d10e0b33c81");
        } else if (object == null) {
            return null;
        } else {
            List<GeoPoint2> locations = new ArrayList<>();
            // A non-List argument throws ClassCastException here, and a non-Map entry throws it
            // inside parseLocation; neither is caught in this method.
            List<Object> list = (List) object;
            if (list == null) {
                return locations;
            }
            // Order is preserved: accepted points appear in the same order as in the input list.
            for (Object geoPointOption : list) {
                GeoPoint2 location = parseLocation(geoPointOption);
                if (location != null) {
                    locations.add(location);
                }
            }
            return locations;
        }
    }

    /**
     * Parses one location map into a GeoPoint2. There is no separate null check: a null argument
     * casts to null and returns null just below. Latitude and longitude are required; accuracy,
     * bearing, speed and time are each applied on their own, so one bad optional value does not
     * affect the others. Unlike parsePoiLatLng, no validity check runs before returning.
     */
    public static GeoPoint2 parseLocation(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "9849736f4316ffbf04ddfcbfffb367a5", 4611686018427387904L)) {
            return (GeoPoint2) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "9849736f4316ffbf04ddfcbfffb367a5");
        }
        Map map = (Map) object;
        if (map == null) {
            return null;
        }
        Object latitudeValue = map.get("latitude");
        Object longitudeValue = map.get("longitude");
        if (latitudeValue == null || longitudeValue == null) {
            return null;
        }
        try {
            GeoPoint2 geoPoint2 = new GeoPoint2(MapArgumentParser.toDouble(latitudeValue), MapArgumentParser.toDouble(longitudeValue));
            Object accuracyValue = map.get("accuracy");
            if (accuracyValue != null) {
                try {
                    geoPoint2.setAccuracy(MapArgumentParser.toFloat(accuracyValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object bearingValue = map.get("bearing");
            if (bearingValue != null) {
                try {
                    geoPoint2.setBearing(MapArgumentParser.toFloat(bearingValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object speedValue = map.get("speed");
            if (speedValue != null) {
                try {
                    geoPoint2.setSpeed(MapArgumentParser.toFloat(speedValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object timeValue = map.get("time");
            if (timeValue != null) {
                try {
                    // The timestamp is read with toLong, unlike the float fields above, so it
                    // keeps full integer precision.
                    geoPoint2.setTimestamp(MapArgumentParser.toLong(timeValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return geoPoint2;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the Flutter provider code (30, 31, 32) to the navigation location provider type, or -1.
     */
    public static int parseLocationProvider(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "500a40a8a77f9c50c7b41dda5dac2080", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "500a40a8a77f9c50c7b41dda5dac2080")).intValue();
        } else if (object == null) {
            return -1;
        } else {
            Map map = (Map) object;
            if (map == null) {
                return -1;
            }
            Object providerValue = map.get("provider");
            if (providerValue != null) {
                try {
                    // Worked values: provider 30 returns 2, 31 returns 1, 32 returns 3, and any
                    // other integer such as 33 returns -1; a value toInt cannot convert also gives
                    // -1.
                    int provider = MapArgumentParser.toInt(providerValue);
                    if (provider == 30) {
                        return 2;
                    }
                    if (provider == 31) {
                        return 1;
                    }
                    return provider == 32 ? 3 : -1;
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            } else {
                return -1;
            }
        }
    }

    /**
     * Builds NaviOptions from the channel map, one key at a time. A missing or unconvertible key
     * leaves its field at the NaviOptions default, and nested maps are delegated to the private
     * parse helpers. applyNaviOptions acts only on fields that are non-null or, for numbers, not
     * negative, so a key left out here has an effect only if NaviOptions' own default passes those
     * checks.
     */
    public static NaviOptions parseNaviOptions(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "d7b946ed21d88a2a54932117a9111cf0", 4611686018427387904L)) {
            return (NaviOptions) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "d7b946ed21d88a2a54932117a9111cf0");
        } else if (object == null) {
            return null;
        } else {
            Map map = (Map) object;
            if (map == null) {
                return null;
            }
            NaviOptions naviOptions = new NaviOptions();
            Object lineWidthValue = map.get("lineWidth");
            if (lineWidthValue != null) {
                try {
                    // The width arrives in dp and is stored in pixels through MapUtils2.dpToPx, so
                    // the stored value depends on screen density; parseLineWidth performs the same
                    // conversion for a lone width.
                    naviOptions.lineWidth = MapUtils2.dpToPx(MapArgumentParser.toFloat(lineWidthValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object leaderLineValue = map.get("isLeaderLineEnabled");
            if (leaderLineValue != null) {
                try {
                    naviOptions.leaderLineEnabled = MapArgumentParser.toBoolean(leaderLineValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object turnArrowValue = map.get("isTurnArrowEnabled");
            if (turnArrowValue != null) {
                try {
                    naviOptions.turnArrowEnabled = MapArgumentParser.toBoolean(turnArrowValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object crossImageViewValue = map.get("isCrossImageViewEnabled");
            if (crossImageViewValue != null) {
                try {
                    naviOptions.crossImageViewEnabled = MapArgumentParser.toBoolean(crossImageViewValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object viewStyleValue = map.get("naviViewStyle");
            if (viewStyleValue != null) {
                try {
                    // A nested helper returning null leaves naviViewStyle untouched, so a
                    // previously assigned default survives; the same pattern guards the other
                    // nested options below.
                    com.meituan.qcsflutternavi.info.MapStyle mapStyle = parseMapStyle(viewStyleValue);
                    if (mapStyle != null) {
                        naviOptions.naviViewStyle = mapStyle;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object carImageValue = map.get("carImage");
            if (carImageValue != null) {
                try {
                    // parseCarImage fills both a decoded bitmap and a bitmap descriptor when
                    // given; applyNaviOptions later prefers the descriptor.
                    com.meituan.qcsflutternavi.info.CarOptions carOptions = parseCarImage(carImageValue);
                    if (carOptions != null) {
                        naviOptions.carImage = carOptions;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object carCompassValue = map.get("carCompass");
            if (carCompassValue != null) {
                try {
                    com.meituan.qcsflutternavi.info.CarCompassOptions carCompassOptions = parseCarCompass(carCompassValue);
                    if (carCompassOptions != null) {
                        naviOptions.carCompass = carCompassOptions;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object trafficLightsValue = map.get("isTrafficLightsEnabled");
            if (trafficLightsValue != null) {
                try {
                    naviOptions.trafficLightsEnabled = MapArgumentParser.toBoolean(trafficLightsValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object cameraValue = map.get("isCameraEnabled");
            if (cameraValue != null) {
                try {
                    naviOptions.cameraEnabled = MapArgumentParser.toBoolean(cameraValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object trafficLineValue = map.get("trafficEarthwormLineOptions");
            if (trafficLineValue != null) {
                try {
                    // The nested line options are stored as parsed; conversion into a Marker2
                    // happens only in applyNaviOptions or parseTrafficLineOptions.
                    com.meituan.qcsflutternavi.info.TrafficEarthwormLineOptions lineOptions = parseTrafficEarthwormLineOptions(trafficLineValue);
                    if (lineOptions != null) {
                        naviOptions.trafficEarthwormLineOptions = lineOptions;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object progressBarValue = map.get("trafficProgressBar");
            if (progressBarValue != null) {
                try {
                    // Progress-bar position and size are already converted to pixels by
                    // parseTrafficProgressBar before they are stored here.
                    OverlayLayout progressBar = parseTrafficProgressBar(progressBarValue);
                    if (progressBar != null) {
                        naviOptions.trafficProgressBar = progressBar;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object lockDelayValue = map.get("autoLockCarDelayTime");
            if (lockDelayValue != null) {
                try {
                    // Stored as an int; applyNaviOptions uses it only when it is 0 or more.
                    naviOptions.autoLockCarDelayTime = MapArgumentParser.toInt(lockDelayValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object naviModeValue = map.get("naviMode");
            if (naviModeValue != null) {
                try {
                    // Channel codes map as 0 to MODE_2D, 1 to MODE_3D, 2 to MODE_2D_REMAINING, and
                    // any other integer, for example 9, to MODE_3D. A failed conversion leaves
                    // naviMode at its default.
                    switch (MapArgumentParser.toInt(naviModeValue)) {
                        case 0:
                            naviOptions.naviMode = NaviConstants.NaviMode.MODE_2D;
                            break;
                        case 1:
                            naviOptions.naviMode = NaviConstants.NaviMode.MODE_3D;
                            break;
                        case 2:
                            naviOptions.naviMode = NaviConstants.NaviMode.MODE_2D_REMAINING;
                            break;
                        default:
                            naviOptions.naviMode = NaviConstants.NaviMode.MODE_3D;
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object paddingValue = map.get("naviPadding");
            if (paddingValue != null) {
                try {
                    com.meituan.qcsflutternavi.info.NaviPadding padding = parseNaviPadding(paddingValue);
                    if (padding != null) {
                        naviOptions.naviPadding = padding;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object anchorValue = map.get("carAnchorPoint");
            if (anchorValue != null) {
                try {
                    com.meituan.qcsflutternavi.info.DoublePoint anchorPoint = parseCarAnchorPoint(anchorValue);
                    if (anchorPoint != null) {
                        naviOptions.carAnchorPoint = anchorPoint;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object autoZoomValue = map.get("isAutoZoomLevelEnable");
            if (autoZoomValue != null) {
                try {
                    naviOptions.isAutoZoomLevelEnable = MapArgumentParser.toBoolean(autoZoomValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object cameraDegreeValue = map.get("cameraDegree");
            if (cameraDegreeValue != null) {
                try {
                    naviOptions.cameraDegree = MapArgumentParser.toDouble(cameraDegreeValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object autoResetValue = map.get("autoReset3DModeAfterOverview");
            if (autoResetValue != null) {
                try {
                    // Assigned directly without a null check; parseAutoResetOptions returns null
                    // only for a null argument, which the guard above already excludes.
                    naviOptions.autoReset = parseAutoResetOptions(autoResetValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object dayNightValue = map.get("dayNightMode");
            if (dayNightValue != null) {
                try {
                    // The raw integer is kept; applyNaviOptions turns 0, 1 and 2 into day, night
                    // and auto and ignores other values.
                    naviOptions.dayNightMode = MapArgumentParser.toInt(dayNightValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object remainingPointsValue = map.get("remaining2DNaviModePoints");
            if (remainingPointsValue != null) {
                try {
                    // An empty list leaves remainingNaviModePoints unset. Otherwise each entry is
                    // parsed on its own and failures are skipped, so a list whose entries all fail
                    // still assigns an empty list, which applyNaviOptions then hands to the
                    // navigator's setRoute.
                    List list = (List) remainingPointsValue;
                    if (list != null && list.size() > 0) {
                        List<LatLng> points = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            try {
                                LatLng latLng = MapArgumentParser.parseLatLng(list.get(i));
                                if (latLng != null) {
                                    points.add(latLng);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        naviOptions.remainingNaviModePoints = points;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object startImageValue = map.get("startPointImage");
            if (startImageValue != null) {
                try {
                    // parsePointImage looks up the same key again inside this value, so the
                    // expected shape is a nested map such as {"startPointImage":
                    // {"startPointImage": ...}}.
                    PointImageOptions startImage = parsePointImage(startImageValue, "startPointImage");
                    if (startImage != null) {
                        naviOptions.startPointImage = startImage;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object endImageValue = map.get("endPointImage");
            if (endImageValue != null) {
                try {
                    // The end image follows the same nested shape, keyed by "endPointImage" at
                    // both levels.
                    PointImageOptions endImage = parsePointImage(endImageValue, "endPointImage");
                    if (endImage != null) {
                        naviOptions.endPointImage = endImage;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object crossImageValue = map.get("crossImageOptions");
            if (crossImageValue != null) {
                try {
                    com.meituan.qcsflutternavi.info.CrossImageOptions crossImageOptions = parseCrossImageOptions(crossImageValue);
                    if (crossImageOptions != null) {
                        naviOptions.crossImageOptions = crossImageOptions;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return naviOptions;
        }
    }

    /**
     * Applies the set options to the view and copies each applied option into cachedOptions.
     * Map style and navigation mode are only applied when applyStyleAndMode is true.
     */
    public static void applyNaviOptions(NaviView naviView, NaviOptions naviOptions, NaviOptions cachedOptions, boolean applyStyleAndMode) {
        // naviView must be non-null: the guard below calls getNaviViewSetting on it before
        // anything else, so a null view throws NullPointerException. A null naviOptions or a view
        // without settings makes the call do nothing. Each option block is independent and runs in
        // a fixed order, and a field is copied to cachedOptions only when its block runs, so a
        // null cachedOptions just skips caching.
        if (PatchProxy.isSupport(new Object[]{naviView, naviOptions, cachedOptions, Byte.valueOf(applyStyleAndMode ? (byte) 1 : 0)}, null, patchRedirect, true, "2bee4d6bd3bba90ac94e1e7eb73296f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView, naviOptions, cachedOptions, Byte.valueOf(applyStyleAndMode ? (byte) 1 : 0)}, null, patchRedirect, true, "2bee4d6bd3bba90ac94e1e7eb73296f2");
        } else if (naviOptions != null && naviView.getNaviViewSetting() != null) {
            // A negative width means "not set". The float is cast to int, so 7.9 pixels becomes 7.
            if (naviOptions.lineWidth >= 0.0f) {
                naviView.getNaviViewSetting().setStrokeWidth((int) naviOptions.lineWidth);
                if (cachedOptions != null) {
                    cachedOptions.lineWidth = naviOptions.lineWidth;
                }
            }
            if (naviOptions.leaderLineEnabled != null) {
                naviView.getNaviViewSetting().setTrafficColor(naviOptions.leaderLineEnabled.booleanValue() ? -65536 : -1);
                if (cachedOptions != null) {
                    cachedOptions.leaderLineEnabled = naviOptions.leaderLineEnabled;
                }
            }
            if (naviOptions.turnArrowEnabled != null) {
                if (naviOptions.turnArrowEnabled.booleanValue()) {
                    naviView.getNaviViewSetting().setRotateEnabled(true);
                    naviView.getNaviViewSetting().setRouteColor(-1);
                } else {
                    naviView.getNaviViewSetting().setRotateEnabled(false);
                }
                if (cachedOptions != null) {
                    cachedOptions.turnArrowEnabled = naviOptions.turnArrowEnabled;
                }
            }
            if (naviOptions.crossImageViewEnabled != null) {
                // The boolean is passed straight through, so false actively hides the view rather
                // than leaving it as it was.
                naviView.getNaviViewSetting().setGridVisible(naviOptions.crossImageViewEnabled.booleanValue());
                if (cachedOptions != null) {
                    cachedOptions.crossImageViewEnabled = naviOptions.crossImageViewEnabled;
                }
            }
            if (naviOptions.naviViewStyle != null) {
                if (applyStyleAndMode) {
                    // setCustomMapStyle is handed a day flag, so isNight is inverted here. Either path may
                    // be null if it was absent from the input.
                    naviView.getNaviViewSetting().setCustomMapStyle(!naviOptions.naviViewStyle.isNight, naviOptions.naviViewStyle.stylePath, naviOptions.naviViewStyle.trafficStylePath);
                }
                // The style is cached even when applyStyleAndMode is false, so the cache can hold
                // a style the view has not been given yet.
                if (cachedOptions != null) {
                    cachedOptions.naviViewStyle = naviOptions.naviViewStyle;
                }
            }
            if (naviOptions.carImage != null) {
                // A bitmap descriptor from "carImage" wins over the decoded "image" bitmap; when
                // neither parsed, setCarIcon receives a null image.
                if (naviOptions.carImage.carMarker == null) {
                    naviView.getNaviViewSetting().setCarIcon(naviOptions.carImage.image);
                } else {
                    naviView.getNaviViewSetting().setCarIcon(naviOptions.carImage.carMarker.getIcon(null));
                }
                if (cachedOptions != null) {
                    cachedOptions.carImage = naviOptions.carImage;
                }
            }
            if (naviOptions.carCompass != null) {
                // The compass icon follows the same descriptor-first rule; isShow is applied on
                // every call that carries carCompass, even when no image was supplied.
                if (naviOptions.carCompass.carCompassMarker == null) {
                    naviView.getNaviViewSetting().setTrafficIcon(naviOptions.carCompass.image);
                } else {
                    naviView.getNaviViewSetting().setTrafficIcon(naviOptions.carCompass.carCompassMarker.getIcon(null));
                }
                naviView.getNaviViewSetting().setCompassEnabled(naviOptions.carCompass.isShow);
                if (cachedOptions != null) {
                    cachedOptions.carCompass = naviOptions.carCompass;
                }
            }
            if (naviOptions.trafficLightsEnabled != null) {
                naviView.getNaviViewSetting().setBuildingsVisible(naviOptions.trafficLightsEnabled.booleanValue());
                if (cachedOptions != null) {
                    cachedOptions.trafficLightsEnabled = naviOptions.trafficLightsEnabled;
                }
            }
            if (naviOptions.cameraEnabled != null) {
                naviView.getNaviViewSetting().setZoomGesturesEnabled(naviOptions.cameraEnabled.booleanValue());
                if (cachedOptions != null) {
                    cachedOptions.cameraEnabled = naviOptions.cameraEnabled;
                }
            }
            if (naviOptions.trafficEarthwormLineOptions != null) {
                // convertTrafficEarthwormOptions returns null only for null input, which this
                // block already excludes, so a style is built and set whenever the options are
                // present.
                Marker2 lineOptions = convertTrafficEarthwormOptions(naviOptions.trafficEarthwormLineOptions);
                if (lineOptions != null) {
                    naviView.getNaviViewSetting().setMarkerStyle(lineOptions);
                }
                if (cachedOptions != null) {
                    cachedOptions.trafficEarthwormLineOptions = naviOptions.trafficEarthwormLineOptions;
                }
            }
            if (naviOptions.trafficProgressBar != null) {
                // The bar is found by its view id, so it is created once and reused. Position and
                // size take effect only at creation; later calls with new layout values just
                // toggle visibility, though the new values are still cached.
                NaviTrafficProgressBar naviTrafficProgressBar = (NaviTrafficProgressBar) naviView.findViewById(R.id.traffic_progress_bar);
                if (naviOptions.trafficProgressBar.visible) {
                    if (naviTrafficProgressBar == null) {
                        NaviTrafficProgressBar newProgressBar = new NaviTrafficProgressBar(naviView.getContext());
                        newProgressBar.setId(R.id.traffic_progress_bar);
                        // Width, height and margins are the pixel values from
                        // parseTrafficProgressBar; x and y become left and top margins inside the
                        // FrameLayout params.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(naviOptions.trafficProgressBar.width, naviOptions.trafficProgressBar.height);
                        layoutParams.leftMargin = naviOptions.trafficProgressBar.x;
                        layoutParams.topMargin = naviOptions.trafficProgressBar.y;
                        naviView.addView(newProgressBar, layoutParams);
                        // The bar is attached only after it is added to the view hierarchy, and
                        // only on first creation.
                        newProgressBar.attachTo(naviView);
                    } else {
                        naviTrafficProgressBar.setVisibility(View.VISIBLE);
                    }
                } else if (naviTrafficProgressBar != null) {
                    naviTrafficProgressBar.setVisibility(View.GONE);
                }
                if (cachedOptions != null) {
                    cachedOptions.trafficProgressBar = naviOptions.trafficProgressBar;
                }
            }
            // Zero counts as set here, unlike the auto-reset delay below, which needs a positive
            // value.
            if (naviOptions.autoLockCarDelayTime >= 0) {
                naviView.getNaviViewSetting().setRefreshInterval((long) naviOptions.autoLockCarDelayTime);
                if (cachedOptions != null) {
                    cachedOptions.autoLockCarDelayTime = naviOptions.autoLockCarDelayTime;
                }
            }
            if (naviOptions.naviMode != null) {
                if (applyStyleAndMode) {
                    // NAVIGATION_3D is the fallback in case naviMode matches none of the three
                    // known modes.
                    NaviMapMode naviMapMode = NaviMapMode.NAVIGATION_3D;
                    if (naviOptions.naviMode == NaviConstants.NaviMode.MODE_2D) {
                        naviMapMode = NaviMapMode.OVERVIEW_2D;
                    } else if (naviOptions.naviMode == NaviConstants.NaviMode.MODE_3D) {
                        naviMapMode = NaviMapMode.NAVIGATION_3D;
                    } else if (naviOptions.naviMode == NaviConstants.NaviMode.MODE_2D_REMAINING) {
                        naviMapMode = NaviMapMode.OVERVIEW_REMAINING_2D;
                    }
                    // The map mode changes only when applyStyleAndMode is true, but naviMode is
                    // cached either way.
                    naviView.getNaviViewSetting().setMapMode(naviMapMode);
                }
                if (cachedOptions != null) {
                    cachedOptions.naviMode = naviOptions.naviMode;
                }
            }
            if (naviOptions.naviPadding != null) {
                // The four padding values were converted from dp to pixels during parsing, so they
                // go to setMargins unchanged.
                naviView.getNaviViewSetting().setMargins(naviOptions.naviPadding.left, naviOptions.naviPadding.top, naviOptions.naviPadding.right, naviOptions.naviPadding.bottom);
                if (cachedOptions != null) {
                    cachedOptions.naviPadding = naviOptions.naviPadding;
                }
            }
            if (naviOptions.carAnchorPoint != null) {
                // The anchor coordinates are used as parsed doubles, with no dp conversion.
                naviView.getNaviViewSetting().moveCarTo(naviOptions.carAnchorPoint.x, naviOptions.carAnchorPoint.y);
                if (cachedOptions != null) {
                    cachedOptions.carAnchorPoint = naviOptions.carAnchorPoint;
                }
            }
            if (naviOptions.isAutoZoomLevelEnable != null) {
                naviView.getNaviViewSetting().setScaleVisible(naviOptions.isAutoZoomLevelEnable.booleanValue());
                if (cachedOptions != null) {
                    cachedOptions.isAutoZoomLevelEnable = naviOptions.isAutoZoomLevelEnable;
                }
            }
            if (naviOptions.cameraDegree >= 0.0d) {
                naviView.getNaviViewSetting().setStrokeWidth((int) naviOptions.cameraDegree);
                if (cachedOptions != null) {
                    cachedOptions.cameraDegree = naviOptions.cameraDegree;
                }
            }
            // Only 0, 1 and 2 map to DAY, NIGHT and AUTO. Any other non-negative value, for
            // example 3, applies nothing and is not cached, leaving the cached mode as it was.
            if (naviOptions.dayNightMode >= 0) {
                DayNightMode dayNightMode = null;
                switch (naviOptions.dayNightMode) {
                    case 0:
                        dayNightMode = DayNightMode.DAY;
                        break;
                    case 1:
                        dayNightMode = DayNightMode.NIGHT;
                        break;
                    case 2:
                        dayNightMode = DayNightMode.AUTO;
                        break;
                }
                if (dayNightMode != null) {
                    naviView.getNaviViewSetting().setDayNightMode(dayNightMode);
                    if (cachedOptions != null) {
                        cachedOptions.dayNightMode = naviOptions.dayNightMode;
                    }
                }
            }
            if (naviOptions.autoReset != null) {
                // A delay of 0 or less is skipped, and a null enable flag is skipped; the whole
                // autoReset object is cached even when neither part was applied.
                if (naviOptions.autoReset.autoResetDelayTime > 0) {
                    naviView.getNaviViewSetting().setAnimationDuration(naviOptions.autoReset.autoResetDelayTime);
                }
                if (naviOptions.autoReset.autoResetEnable != null) {
                    naviView.getNaviViewSetting().setFullscreen(naviOptions.autoReset.autoResetEnable.booleanValue());
                }
                if (cachedOptions != null) {
                    cachedOptions.autoReset = naviOptions.autoReset;
                }
            }
            if (naviOptions.remainingNaviModePoints != null) {
                // The points go to the navigator rather than the view settings, so this replaces
                // the route the navigator draws with the given list, which may be empty.
                naviView.getNavigator().setRoute(naviOptions.remainingNaviModePoints);
                if (cachedOptions != null) {
                    cachedOptions.remainingNaviModePoints = naviOptions.remainingNaviModePoints;
                }
            }
            if (naviOptions.startPointImage != null) {
                // A start image whose descriptor failed to parse changes no icon but is still
                // cached; the end image below follows the same rule.
                if (naviOptions.startPointImage.pointMarkerImage != null) {
                    naviView.getNaviViewSetting().setStartIcon(naviOptions.startPointImage.pointMarkerImage.getIcon(null));
                }
                if (cachedOptions != null) {
                    cachedOptions.startPointImage = naviOptions.startPointImage;
                }
            }
            if (naviOptions.endPointImage != null) {
                if (naviOptions.endPointImage.pointMarkerImage != null) {
                    naviView.getNaviViewSetting().setEndIcon(naviOptions.endPointImage.pointMarkerImage.getIcon(null));
                }
                if (cachedOptions != null) {
                    cachedOptions.endPointImage = naviOptions.endPointImage;
                }
            }
            if (naviOptions.crossImageOptions != null) {
                // Both visibility flags are applied on every call that carries crossImageOptions;
                // updateLayout receives the left, top and right pixel insets from parsing.
                naviView.setNaviEnlargedIntersectionVisible(naviOptions.crossImageOptions.showCrossImageView);
                naviView.setNaviEnlargedIntersectionProgressVisible(naviOptions.crossImageOptions.showCrossImageBarView);
                naviView.updateLayout(naviOptions.crossImageOptions.left, naviOptions.crossImageOptions.top, naviOptions.crossImageOptions.right);
                if (cachedOptions != null) {
                    cachedOptions.crossImageOptions = naviOptions.crossImageOptions;
                }
            }
        }
    }

    /**
     * Parses the map-style block. isNight, the two style paths and the nested traffic colors are
     * each optional; a non-String path is printed and left null. The returned object is never null
     * for a non-null Map argument.
     */
    private static com.meituan.qcsflutternavi.info.MapStyle parseMapStyle(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "de57e6a4fb9938657d391bfa1606e756", 4611686018427387904L)) {
            return (com.meituan.qcsflutternavi.info.MapStyle) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "de57e6a4fb9938657d391bfa1606e756");
        } else if (object == null) {
            return null;
        } else {
            com.meituan.qcsflutternavi.info.MapStyle mapStyle = new com.meituan.qcsflutternavi.info.MapStyle();
            Map map = (Map) object;
            if (map == null) {
                return null;
            }
            Object nightValue = map.get("isNight");
            if (nightValue != null) {
                try {
                    mapStyle.isNight = MapArgumentParser.toBoolean(nightValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object stylePathValue = map.get("stylePath");
            if (stylePathValue != null) {
                try {
                    mapStyle.stylePath = (String) stylePathValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object trafficStylePathValue = map.get("trafficStylePath");
            if (trafficStylePathValue != null) {
                try {
                    mapStyle.trafficStylePath = (String) trafficStylePathValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object trafficStyleValue = map.get("trafficStyle");
            if (trafficStyleValue != null) {
                try {
                    // The traffic colors come from the "trafficStyle" key; a failure there leaves
                    // mapStyle.trafficStyle unset without affecting the paths.
                    com.meituan.qcsflutternavi.info.TrafficColors trafficColors = parseTrafficColors(trafficStyleValue);
                    if (trafficColors != null) {
                        mapStyle.trafficStyle = trafficColors;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return mapStyle;
        }
    }

    /**
     * Reads "trafficEarthwormLineOptions" from a wrapping map and converts it straight into a
     * Marker2 style bundle, skipping NaviOptions. Returns null when the argument is null, the key
     * is absent or parsing throws.
     */
    public static Marker2 parseTrafficLineOptions(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "d4bc44679c9dfed59f7ef682fc1c73ac", 4611686018427387904L)) {
            return (Marker2) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "d4bc44679c9dfed59f7ef682fc1c73ac");
        } else if (object == null) {
            return null;
        } else {
            Map map = (Map) object;
            if (map == null) {
                return null;
            }
            Object lineOptionsValue = map.get("trafficEarthwormLineOptions");
            if (lineOptionsValue == null) {
                return null;
            }
            try {
                return convertTrafficEarthwormOptions(parseTrafficEarthwormLineOptions(lineOptionsValue));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Returns the "lineWidth" value converted from dp to pixels, or -1 when the argument is null,
     * the key is absent or conversion throws; -1 matches the "not set" rule applyNaviOptions uses
     * for widths.
     */
    public static int parseLineWidth(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "e2abf8d508902d5dd2a2a7507b562fa5", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "e2abf8d508902d5dd2a2a7507b562fa5")).intValue();
        } else if (object == null) {
            return -1;
        } else {
            Map map = (Map) object;
            if (map == null) {
                return -1;
            }
            Object lineWidthValue = map.get("lineWidth");
            if (lineWidthValue == null) {
                return -1;
            }
            try {
                return MapUtils2.dpToPx(MapArgumentParser.toFloat(lineWidthValue));
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
    }

    /**
     * Packs parsed traffic line options into a Marker2 through its builder. Each of the six
     * segment styles (unknown, smooth, slow, jam, very jam, passed route) goes to its own builder
     * slot, and a missing style leaves that slot unset. The arrow texture becomes the background,
     * and spacing and border width are applied only when positive, so 0 keeps the builder's own
     * values.
     */
    private static Marker2 convertTrafficEarthwormOptions(com.meituan.qcsflutternavi.info.TrafficEarthwormLineOptions trafficEarthwormLineOptions) {
        if (PatchProxy.isSupport(new Object[]{trafficEarthwormLineOptions}, null, patchRedirect, true, "d4e07c1b41dab62faf231df99424832f", 4611686018427387904L)) {
            return (Marker2) PatchProxy.accessDispatch(new Object[]{trafficEarthwormLineOptions}, null, patchRedirect, true, "d4e07c1b41dab62faf231df99424832f");
        }
        if (trafficEarthwormLineOptions == null) {
            return null;
        }
        Marker2.Builder builder = new Marker2.Builder();
        if (trafficEarthwormLineOptions.unknownTrafficStyle != null) {
            builder.withDefaultStyle(new Marker2.Style(trafficEarthwormLineOptions.unknownTrafficStyle.color, trafficEarthwormLineOptions.unknownTrafficStyle.borderColor, trafficEarthwormLineOptions.unknownTrafficStyle.isShowArrow));
        }
        if (trafficEarthwormLineOptions.smoothTrafficStyle != null) {
            builder.withHoverStyle(new Marker2.Style(trafficEarthwormLineOptions.smoothTrafficStyle.color, trafficEarthwormLineOptions.smoothTrafficStyle.borderColor, trafficEarthwormLineOptions.smoothTrafficStyle.isShowArrow));
        }
        if (trafficEarthwormLineOptions.slowTrafficStyle != null) {
            builder.withPressedStyle(new Marker2.Style(trafficEarthwormLineOptions.slowTrafficStyle.color, trafficEarthwormLineOptions.slowTrafficStyle.borderColor, trafficEarthwormLineOptions.slowTrafficStyle.isShowArrow));
        }
        if (trafficEarthwormLineOptions.jamTrafficStyle != null) {
            builder.withDisabledStyle(new Marker2.Style(trafficEarthwormLineOptions.jamTrafficStyle.color, trafficEarthwormLineOptions.jamTrafficStyle.borderColor, trafficEarthwormLineOptions.jamTrafficStyle.isShowArrow));
        }
        if (trafficEarthwormLineOptions.veryJamTrafficStyle != null) {
            builder.withFocusStyle(new Marker2.Style(trafficEarthwormLineOptions.veryJamTrafficStyle.color, trafficEarthwormLineOptions.veryJamTrafficStyle.borderColor, trafficEarthwormLineOptions.veryJamTrafficStyle.isShowArrow));
        }
        if (trafficEarthwormLineOptions.passRouteStyle != null) {
            builder.withErrorStyle(new Marker2.Style(trafficEarthwormLineOptions.passRouteStyle.color, trafficEarthwormLineOptions.passRouteStyle.borderColor, trafficEarthwormLineOptions.passRouteStyle.isShowArrow));
        }
        if (trafficEarthwormLineOptions.arrowTexture != null) {
            builder.withBackground(trafficEarthwormLineOptions.arrowTexture);
        }
        if (trafficEarthwormLineOptions.arrowSpacing > 0.0f) {
            builder.withSize(trafficEarthwormLineOptions.arrowSpacing);
        }
        if (trafficEarthwormLineOptions.borderWidth > 0.0f) {
            builder.withScale(trafficEarthwormLineOptions.borderWidth);
        }
        return builder.build();
    }

    /**
     * Reads five optional color integers from the map; each is converted with toInt on its own, so
     * one bad color leaves only that field at its default.
     */
    private static TrafficColors parseTrafficColors(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "f43145431b30dcb9ffc48a4caa86fe55", 4611686018427387904L)) {
            return (TrafficColors) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "f43145431b30dcb9ffc48a4caa86fe55");
        } else if (object == null) {
            return null;
        } else {
            TrafficColors trafficColors = new TrafficColors();
            Map map = (Map) object;
            if (map == null) {
                return null;
            }
            Object smoothValue = map.get("smoothColor");
            if (smoothValue != null) {
                try {
                    trafficColors.smoothColor = MapArgumentParser.toInt(smoothValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object slowValue = map.get("slowColor");
            if (slowValue != null) {
                try {
                    trafficColors.slowColor = MapArgumentParser.toInt(slowValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object jamValue = map.get("jamColor");
            if (jamValue != null) {
                try {
                    trafficColors.jamColor = MapArgumentParser.toInt(jamValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object veryJamValue = map.get("veryJamColor");
            if (veryJamValue != null) {
                try {
                    trafficColors.veryJamColor = MapArgumentParser.toInt(veryJamValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object backgroundValue = map.get("backgroundColor");
            if (backgroundValue != null) {
                try {
                    trafficColors.backgroundColor = MapArgumentParser.toInt(backgroundValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return trafficColors;
        }
    }

    /**
     * Parses the car compass block: isShow, a decoded "image" bitmap and a "carCompassImage"
     * bitmap descriptor. Both image forms can be set at once, and applyNaviOptions prefers the
     * descriptor.
     */
    private static com.meituan.qcsflutternavi.info.CarCompassOptions parseCarCompass(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "873368566a671ed2cf83f0317175e170", 4611686018427387904L)) {
            return (com.meituan.qcsflutternavi.info.CarCompassOptions) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "873368566a671ed2cf83f0317175e170");
        } else if (object == null) {
            return null;
        } else {
            com.meituan.qcsflutternavi.info.CarCompassOptions carCompassOptions = new com.meituan.qcsflutternavi.info.CarCompassOptions();
            Map map = (Map) object;
            if (map == null) {
                return null;
            }
            Object showValue = map.get("isShow");
            if (showValue != null) {
                try {
                    carCompassOptions.isShow = MapArgumentParser.toBoolean(showValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object imageValue = map.get("image");
            if (imageValue != null) {
                try {
                    carCompassOptions.image = MapArgumentParser.decodeBitmap(imageValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object compassImageValue = map.get("carCompassImage");
            if (compassImageValue != null) {
                try {
                    carCompassOptions.carCompassMarker = MapArgumentParser.parseBitmapDescriptor(compassImageValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return carCompassOptions;
        }
    }

    /**
     * Same shape as the compass parser: "image" is decoded to a bitmap and "carImage" becomes a
     * bitmap descriptor, each independently, with failures printed and skipped.
     */
    private static com.meituan.qcsflutternavi.info.CarOptions parseCarImage(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "c93e560124dc16de504f2c8c642f311c", 4611686018427387904L)) {
            return (com.meituan.qcsflutternavi.info.CarOptions) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "c93e560124dc16de504f2c8c642f311c");
        } else if (object == null) {
            return null;
        } else {
            com.meituan.qcsflutternavi.info.CarOptions carOptions = new com.meituan.qcsflutternavi.info.CarOptions();
            Map map = (Map) object;
            if (map == null) {
                return null;
            }
            Object imageValue = map.get("image");
            if (imageValue != null) {
                try {
                    carOptions.image = MapArgumentParser.decodeBitmap(imageValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object carImageValue = map.get("carImage");
            if (carImageValue != null) {
                try {
                    carOptions.carMarker = MapArgumentParser.parseBitmapDescriptor(carImageValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return carOptions;
        }
    }

    /**
     * Returns options for one endpoint marker, read from the entry named by key inside the given
     * map. A missing or unparsable entry still returns a non-null PointImageOptions whose
     * pointMarkerImage is null.
     */
    private static PointImageOptions parsePointImage(Object object, String key) {
        if (PatchProxy.isSupport(new Object[]{object, key}, null, patchRedirect, true, "f83ed3614eaba7297f76093726a62db7", 4611686018427387904L)) {
            return (PointImageOptions) PatchProxy.accessDispatch(new Object[]{object, key}, null, patchRedirect, true, "f83ed3614eaba7297f76093726a62db7");
        } else if (object == null) {
            return null;
        } else {
            PointImageOptions pointImageOptions = new PointImageOptions();
            Map map = (Map) object;
            if (map == null) {
                return null;
            }
            Object imageValue = map.get(key);
            if (imageValue != null) {
                try {
                    pointImageOptions.pointMarkerImage = MapArgumentParser.parseBitmapDescriptor(imageValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return pointImageOptions;
        }
    }

    /**
     * Parses cross-image options: two visibility flags and an optional "padding" sub-map with
     * left, top, right and bottom in dp, each converted to pixels with dpToPx.
     */
    private static com.meituan.qcsflutternavi.info.CrossImageOptions parseCrossImageOptions(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "b6e12b0fed6b7df73a27f8651677dbd6", 4611686018427387904L)) {
            return (com.meituan.qcsflutternavi.info.CrossImageOptions) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "b6e12b0fed6b7df73a27f8651677dbd6");
        } else if (object == null) {
            return null;
        } else {
            com.meituan.qcsflutternavi.info.CrossImageOptions crossImageOptions = new com.meituan.qcsflutternavi.info.CrossImageOptions();
            Map map = (Map) object;
            if (map == null) {
                return null;
            }
            Object showViewValue = map.get("isShowCrossImageView");
            if (showViewValue != null) {
                try {
                    crossImageOptions.showCrossImageView = MapArgumentParser.toBoolean(showViewValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object showBarValue = map.get("isShowCrossImageBarView");
            if (showBarValue != null) {
                try {
                    crossImageOptions.showCrossImageBarView = MapArgumentParser.toBoolean(showBarValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object paddingValue = map.get("padding");
            if (paddingValue != null) {
                try {
                    // A non-Map padding value throws ClassCastException here, caught by the outer
                    // catch, so all four sides keep their defaults while the two flags above
                    // survive.
                    Map paddingMap = (Map) paddingValue;
                    Object leftValue = paddingMap.get("left");
                    if (leftValue != null) {
                        try {
                            crossImageOptions.left = MapUtils2.dpToPx(MapArgumentParser.toInt(leftValue));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Object topValue = paddingMap.get("top");
                    if (topValue != null) {
                        try {
                            crossImageOptions.top = MapUtils2.dpToPx(MapArgumentParser.toInt(topValue));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Object rightValue = paddingMap.get("right");
                    if (rightValue != null) {
                        try {
                            crossImageOptions.right = MapUtils2.dpToPx(MapArgumentParser.toInt(rightValue));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Object bottomValue = paddingMap.get("bottom");
                    if (bottomValue != null) {
                        try {
                            crossImageOptions.bottom = MapUtils2.dpToPx(MapArgumentParser.toInt(bottomValue));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return crossImageOptions;
        }
    }

    /**
     * Parses the segmented traffic line: six optional segment styles, an arrow texture bitmap, and
     * arrow spacing and border width, which are converted from dp to pixels. A segment whose map
     * fails to parse leaves that style null, which convertTrafficEarthwormOptions treats as unset.
     */
    private static com.meituan.qcsflutternavi.info.TrafficEarthwormLineOptions parseTrafficEarthwormLineOptions(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "727f803f5b2603a49e8478145a6a93b5", 4611686018427387904L)) {
            return (com.meituan.qcsflutternavi.info.TrafficEarthwormLineOptions) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "727f803f5b2603a49e8478145a6a93b5");
        } else if (object == null) {
            return null;
        } else {
            Map map = (Map) object;
            if (map == null) {
                return null;
            }
            com.meituan.qcsflutternavi.info.TrafficEarthwormLineOptions trafficEarthwormLineOptions = new com.meituan.qcsflutternavi.info.TrafficEarthwormLineOptions();
            Object unknownValue = map.get("unknownTraffic");
            if (unknownValue != null) {
                try {
                    com.meituan.qcsflutternavi.info.TrafficEarthwormLineOptions.LineSegmentStyle style = parseLineSegmentStyle(unknownValue);
                    if (style != null) {
                        trafficEarthwormLineOptions.unknownTrafficStyle = style;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object smoothValue = map.get("smoothTraffic");
            if (smoothValue != null) {
                try {
                    com.meituan.qcsflutternavi.info.TrafficEarthwormLineOptions.LineSegmentStyle style = parseLineSegmentStyle(smoothValue);
                    if (style != null) {
                        trafficEarthwormLineOptions.smoothTrafficStyle = style;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object slowValue = map.get("slowTraffic");
            if (slowValue != null) {
                try {
                    com.meituan.qcsflutternavi.info.TrafficEarthwormLineOptions.LineSegmentStyle style = parseLineSegmentStyle(slowValue);
                    if (style != null) {
                        trafficEarthwormLineOptions.slowTrafficStyle = style;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object jamValue = map.get("jamTraffic");
            if (jamValue != null) {
                try {
                    com.meituan.qcsflutternavi.info.TrafficEarthwormLineOptions.LineSegmentStyle style = parseLineSegmentStyle(jamValue);
                    if (style != null) {
                        trafficEarthwormLineOptions.jamTrafficStyle = style;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object veryJamValue = map.get("veryJamTraffic");
            if (veryJamValue != null) {
                try {
                    com.meituan.qcsflutternavi.info.TrafficEarthwormLineOptions.LineSegmentStyle style = parseLineSegmentStyle(veryJamValue);
                    if (style != null) {
                        trafficEarthwormLineOptions.veryJamTrafficStyle = style;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object passRouteValue = map.get("passRoute");
            if (passRouteValue != null) {
                try {
                    com.meituan.qcsflutternavi.info.TrafficEarthwormLineOptions.LineSegmentStyle style = parseLineSegmentStyle(passRouteValue);
                    if (style != null) {
                        trafficEarthwormLineOptions.passRouteStyle = style;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object arrowTextureValue = map.get("arrowTexture");
            if (arrowTextureValue != null) {
                try {
                    trafficEarthwormLineOptions.arrowTexture = MapArgumentParser.decodeBitmap(arrowTextureValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object arrowSpacingValue = map.get("arrowSpacing");
            if (arrowSpacingValue != null) {
                try {
                    trafficEarthwormLineOptions.arrowSpacing = MapUtils2.dpToPx(MapArgumentParser.toFloat(arrowSpacingValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object borderWidthValue = map.get("borderWidth");
            if (borderWidthValue != null) {
                try {
                    trafficEarthwormLineOptions.borderWidth = MapUtils2.dpToPx(MapArgumentParser.toFloat(borderWidthValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return trafficEarthwormLineOptions;
        }
    }

    /**
     * Parses one segment style: color and border color as integers and an arrow flag. Each key is
     * optional, so a partial map gives a style whose other fields keep LineSegmentStyle defaults.
     */
    private static com.meituan.qcsflutternavi.info.TrafficEarthwormLineOptions.LineSegmentStyle parseLineSegmentStyle(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "ab2437ed98b46f14c8d58cbcfcca3fc1", 4611686018427387904L)) {
            return (com.meituan.qcsflutternavi.info.TrafficEarthwormLineOptions.LineSegmentStyle) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "ab2437ed98b46f14c8d58cbcfcca3fc1");
        } else if (object == null) {
            return null;
        } else {
            com.meituan.qcsflutternavi.info.TrafficEarthwormLineOptions.LineSegmentStyle lineSegmentStyle = new com.meituan.qcsflutternavi.info.TrafficEarthwormLineOptions.LineSegmentStyle();
            Map map = (Map) object;
            if (map == null) {
                return null;
            }
            Object colorValue = map.get("color");
            if (colorValue != null) {
                try {
                    lineSegmentStyle.color = MapArgumentParser.toInt(colorValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object borderColorValue = map.get("borderColor");
            if (borderColorValue != null) {
                try {
                    lineSegmentStyle.borderColor = MapArgumentParser.toInt(borderColorValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object showArrowValue = map.get("isShowArrow");
            if (showArrowValue != null) {
                try {
                    lineSegmentStyle.isShowArrow = MapArgumentParser.toBoolean(showArrowValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return lineSegmentStyle;
        }
    }

    /**
     * Parses the traffic progress bar layout. Visibility is a boolean, while x, y, width and
     * height are read as integers in dp and stored in pixels, ready for the FrameLayout params
     * built in applyNaviOptions.
     */
    private static OverlayLayout parseTrafficProgressBar(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "103d0f818039e4519c5dc4259dd813d3", 4611686018427387904L)) {
            return (OverlayLayout) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "103d0f818039e4519c5dc4259dd813d3");
        } else if (object == null) {
            return null;
        } else {
            OverlayLayout overlayLayout = new OverlayLayout();
            Map map = (Map) object;
            if (map == null) {
                return null;
            }
            Object visibleValue = map.get("isVisible");
            if (visibleValue != null) {
                try {
                    overlayLayout.visible = MapArgumentParser.toBoolean(visibleValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object xValue = map.get("x");
            if (xValue != null) {
                try {
                    overlayLayout.x = MapUtils2.dpToPx(MapArgumentParser.toInt(xValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object yValue = map.get("y");
            if (yValue != null) {
                try {
                    overlayLayout.y = MapUtils2.dpToPx(MapArgumentParser.toInt(yValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object widthValue = map.get("width");
            if (widthValue != null) {
                try {
                    overlayLayout.width = MapUtils2.dpToPx(MapArgumentParser.toInt(widthValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object heightValue = map.get("height");
            if (heightValue != null) {
                try {
                    overlayLayout.height = MapUtils2.dpToPx(MapArgumentParser.toInt(heightValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return overlayLayout;
        }
    }

    /**
     * Parses the navigation padding. Each side is read as an integer dp value and stored in
     * pixels, and absent sides keep NaviPadding defaults.
     */
    private static com.meituan.qcsflutternavi.info.NaviPadding parseNaviPadding(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "951b156b8f5b43fa5ae9e8c36dbfb32b", 4611686018427387904L)) {
            return (com.meituan.qcsflutternavi.info.NaviPadding) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "951b156b8f5b43fa5ae9e8c36dbfb32b");
        } else if (object == null) {
            return null;
        } else {
            com.meituan.qcsflutternavi.info.NaviPadding naviPadding = new com.meituan.qcsflutternavi.info.NaviPadding();
            Map map = (Map) object;
            if (map == null) {
                return null;
            }
            Object leftValue = map.get("left");
            if (leftValue != null) {
                try {
                    naviPadding.left = MapUtils2.dpToPx(MapArgumentParser.toInt(leftValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object topValue = map.get("top");
            if (topValue != null) {
                try {
                    naviPadding.top = MapUtils2.dpToPx(MapArgumentParser.toInt(topValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object rightValue = map.get("right");
            if (rightValue != null) {
                try {
                    naviPadding.right = MapUtils2.dpToPx(MapArgumentParser.toInt(rightValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object bottomValue = map.get("bottom");
            if (bottomValue != null) {
                try {
                    naviPadding.bottom = MapUtils2.dpToPx(MapArgumentParser.toInt(bottomValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return naviPadding;
        }
    }

    /**
     * Parses the car anchor point as two doubles stored without unit conversion; an absent
     * coordinate keeps the DoublePoint default.
     */
    private static com.meituan.qcsflutternavi.info.DoublePoint parseCarAnchorPoint(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "e8b69f236475fe0f9b19a4c45b49cf26", 4611686018427387904L)) {
            return (com.meituan.qcsflutternavi.info.DoublePoint) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "e8b69f236475fe0f9b19a4c45b49cf26");
        } else if (object == null) {
            return null;
        } else {
            com.meituan.qcsflutternavi.info.DoublePoint doublePoint = new com.meituan.qcsflutternavi.info.DoublePoint();
            Map map = (Map) object;
            if (map == null) {
                return null;
            }
            Object xValue = map.get("x");
            if (xValue != null) {
                try {
                    doublePoint.x = MapArgumentParser.toDouble(xValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object yValue = map.get("y");
            if (yValue != null) {
                try {
                    doublePoint.y = MapArgumentParser.toDouble(yValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return doublePoint;
        }
    }

    /**
     * Parses the auto-reset block: an enable flag and a delay read as a long. applyNaviOptions
     * uses the delay only when it is above 0 and the flag only when it is non-null.
     */
    private static com.meituan.qcsflutternavi.info.AutoResetOptions parseAutoResetOptions(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, patchRedirect, true, "301843166185842a38b4c6d6cd296493", 4611686018427387904L)) {
            return (com.meituan.qcsflutternavi.info.AutoResetOptions) PatchProxy.accessDispatch(new Object[]{object}, null, patchRedirect, true, "301843166185842a38b4c6d6cd296493");
        } else if (object == null) {
            return null;
        } else {
            com.meituan.qcsflutternavi.info.AutoResetOptions autoResetOptions = new com.meituan.qcsflutternavi.info.AutoResetOptions();
            Map map = (Map) object;
            if (map == null) {
                return null;
            }
            Object enableValue = map.get("isAutoResetAfterOverview");
            if (enableValue != null) {
                try {
                    autoResetOptions.autoResetEnable = MapArgumentParser.toBoolean(enableValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Object delayValue = map.get("autoResetAfterOverviewDelayTime");
            if (delayValue != null) {
                try {
                    autoResetOptions.autoResetDelayTime = MapArgumentParser.toLong(delayValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return autoResetOptions;
        }
    }

    /**
     * A bare cast without the PatchProxy gate: null stays null and a non-String throws
     * ClassCastException.
     */
    private static String asString(Object object) {
        return (String) object;
    }

    /**
     * Serializes a TextInfo as {"text": ...}. There is no explicit null check, but reading
     * textInfo.text inside the try means a null argument throws NullPointerException that is
     * caught, so the result is null. A null text leaves the key out, because JSONObject.put with a
     * null value removes the key.
     */
    public static JSONObject textInfoToJson(TextInfo textInfo) {
        if (PatchProxy.isSupport(new Object[]{textInfo}, null, patchRedirect, true, "ffe599c591744c52265fd950ad9f4600", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{textInfo}, null, patchRedirect, true, "ffe599c591744c52265fd950ad9f4600");
        }
        JSONObject json = new JSONObject();
        try {
            json.put("text", textInfo.text);
        } catch (Exception e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    /**
     * Serializes guidance info. The scalar fields are written first, then routeRetainPoints as an
     * array of latitude/longitude objects, then the direction icon as Base64. Any exception while
     * building discards the whole object and returns null rather than a partial one.
     */
    public static JSONObject guideInfoToJson(NaviGuideInfo naviGuideInfo) {
        if (PatchProxy.isSupport(new Object[]{naviGuideInfo}, null, patchRedirect, true, "53521fe3d3106403c730b855d6419614", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{naviGuideInfo}, null, patchRedirect, true, "53521fe3d3106403c730b855d6419614");
        } else if (naviGuideInfo == null) {
            return null;
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("distanceToNextCross", naviGuideInfo.distanceToNextCross);
                json.put("directionIconType", naviGuideInfo.directionIconType);
                json.put("routeRetainDistance", naviGuideInfo.routeRetainDistance);
                json.put("routeRetainTime", naviGuideInfo.routeRetainTime);
                json.put("nextRoadName", naviGuideInfo.nextRoadName);
                json.put("currentSpeed", naviGuideInfo.currentSpeed);
                json.put("limitSpeed", naviGuideInfo.limitSpeed);
                List<LatLng> list = naviGuideInfo.routeRetainPoints;
                if (list != null) {
                    JSONArray array = new JSONArray();
                    // latLngToJson returns null for a null point, and such entries are skipped, so
                    // the array can be shorter than the source list.
                    for (LatLng latLng : list) {
                        JSONObject pointJson = latLngToJson(latLng);
                        if (pointJson != null) {
                            array.put(pointJson);
                        }
                    }
                    json.put("routeRetainPoints", array);
                }
                if (naviGuideInfo.directionIcon != null) {
                    // The icon is included only when the Base64 encoding is non-empty, so an icon
                    // that encodes to an empty string produces no "directionIcon" key.
                    String encodeBase64 = CodecUtils.encodeBase64(naviGuideInfo.directionIcon);
                    if (!TextUtils.isEmpty(encodeBase64)) {
                        json.put("directionIcon", encodeBase64);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                json = null;
            }
            return json;
        }
    }

    /**
     * Serializes an error as errorCode plus a single errorMessage string. An empty message is
     * replaced by a fixed fallback text, and a non-empty extra is appended after a comma: message
     * "timeout" with extra "code=5" gives "timeout,code=5", while an empty extra gives just
     * "timeout".
     */
    public static JSONObject naviErrorToJson(NaviError naviError) {
        if (PatchProxy.isSupport(new Object[]{naviError}, null, patchRedirect, true, "9bec03187828f5cc536a67b0996122d9", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{naviError}, null, patchRedirect, true, "9bec03187828f5cc536a67b0996122d9");
        } else if (naviError == null) {
            return null;
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("errorCode", naviError.errorCode);
                String message = TextUtils.isEmpty(naviError.errorMessage) ? "\u672a\u77e5\u9519\u8bef" : naviError.errorMessage;
                String extra;
                if (TextUtils.isEmpty(naviError.extra)) {
                    extra = "";
                } else {
                    StringBuilder sb = new StringBuilder(",");
                    sb.append(naviError.extra);
                    extra = sb.toString();
                }
                json.put("errorMessage", message + extra);
            } catch (Exception e) {
                e.printStackTrace();
                json = null;
            }
            return json;
        }
    }

    /**
     * Serializes a route, adding arrays for path points, section indexes and traffic statuses only
     * when their sources are non-null. Null points and statuses that fail to serialize are
     * skipped, while an exception anywhere turns the whole result into null.
     */
    public static JSONObject routeInfoToJson(NaviRouteInfo naviRouteInfo) {
        if (PatchProxy.isSupport(new Object[]{naviRouteInfo}, null, patchRedirect, true, "9345743a37228db377be1fe1d2316252", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{naviRouteInfo}, null, patchRedirect, true, "9345743a37228db377be1fe1d2316252");
        } else if (naviRouteInfo == null) {
            return null;
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("routeId", naviRouteInfo.getRouteName());
                json.put("totalTime", naviRouteInfo.getDistance());
                json.put("totalLength", naviRouteInfo.getDuration());
                List<LatLng> pathPoints = naviRouteInfo.getPathPoints();
                if (pathPoints != null) {
                    JSONArray array = new JSONArray();
                    for (LatLng latLng : pathPoints) {
                        JSONObject pointJson = latLngToJson(latLng);
                        if (pointJson != null) {
                            array.put(pointJson);
                        }
                    }
                    json.put("allPoints", array);
                }
                // Each section index is written as a plain integer, in source order, under
                // "limitMsgTypes".
                if (naviRouteInfo.getSectionIndexes() != null) {
                    JSONArray limitArray = new JSONArray();
                    for (int type : naviRouteInfo.getSectionIndexes()) {
                        limitArray.put(type);
                    }
                    json.put("limitMsgTypes", limitArray);
                }
                json.put("singleWay", naviRouteInfo.isAlternative());
                List<TrafficStatus> trafficStatuses = naviRouteInfo.getTrafficStatuses();
                if (trafficStatuses != null) {
                    JSONArray statusArray = new JSONArray();
                    // trafficStatusToJson returns null for a null entry or a failed put, and such
                    // entries are left out of the array.
                    for (TrafficStatus trafficStatus : trafficStatuses) {
                        JSONObject statusJson = trafficStatusToJson(trafficStatus);
                        if (statusJson != null) {
                            statusArray.put(statusJson);
                        }
                    }
                    json.put("trafficStatuses", statusArray);
                }
            } catch (Exception e) {
                e.printStackTrace();
                json = null;
            }
            return json;
        }
    }

    /**
     * Serializes a location fix. The provider field is the literal "vdr" whenever isMockGps is
     * true, and otherwise the fix's own provider string.
     */
    public static JSONObject naviLocationToJson(NaviLocation naviLocation) {
        if (PatchProxy.isSupport(new Object[]{naviLocation}, null, patchRedirect, true, "2c8c7e359c3377556b8f364499d8d7cb", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{naviLocation}, null, patchRedirect, true, "2c8c7e359c3377556b8f364499d8d7cb");
        } else if (naviLocation == null) {
            return null;
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("latitude", naviLocation.getLatitude());
                json.put("longitude", naviLocation.getLongitude());
                json.put("provider", naviLocation.isMockGps() ? "vdr" : naviLocation.getProvider());
                // JSONObject.put rejects NaN and infinite doubles with a JSONException, which is
                // caught below, so one such value in any numeric field makes the whole result
                // null.
                json.put("accuracy", naviLocation.getAccuracy());
                json.put("speed", naviLocation.getSpeed());
                json.put("time", naviLocation.getTime());
                json.put("bearing", naviLocation.getBearing());
            } catch (Exception e) {
                e.printStackTrace();
                json = null;
            }
            return json;
        }
    }

    /**
     * Writes a point as {"latitude", "longitude"}; null input gives null, and a NaN or infinite
     * coordinate makes put throw, which also gives null.
     */
    public static JSONObject latLngToJson(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, null, patchRedirect, true, "5b59479c89a5aca034113939fbe5f743", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{latLng}, null, patchRedirect, true, "5b59479c89a5aca034113939fbe5f743");
        } else if (latLng == null) {
            return null;
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("latitude", latLng.latitude);
                json.put("longitude", latLng.longitude);
            } catch (Exception e) {
                e.printStackTrace();
                json = null;
            }
            return json;
        }
    }

    /**
     * Writes five integer counts from a TrafficStatus into one object; null input, or a put that
     * throws, returns null.
     */
    public static JSONObject trafficStatusToJson(TrafficStatus trafficStatus) {
        if (PatchProxy.isSupport(new Object[]{trafficStatus}, null, patchRedirect, true, "a3cb03a173acbb748f68f499ea663045", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{trafficStatus}, null, patchRedirect, true, "a3cb03a173acbb748f68f499ea663045");
        } else if (trafficStatus == null) {
            return null;
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("length", trafficStatus.getUnknownCount());
                json.put("startIndex", trafficStatus.getSmoothCount());
                json.put("endIndex", trafficStatus.getSlowCount());
                json.put("status", trafficStatus.getCongestedCount());
                json.put("linkType", trafficStatus.getBlockedCount());
            } catch (Exception e) {
                e.printStackTrace();
                json = null;
            }
            return json;
        }
    }

    /**
     * Maps a reroute reason code (RerouteReason) to the Flutter side's index, or -1 for unmapped codes.
     */
    public static int convertIconType(int type) {
        int result;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(type)}, null, patchRedirect, true, "d472db71a2c5973a5eed237489d3504e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type)}, null, patchRedirect, true, "d472db71a2c5973a5eed237489d3504e")).intValue();
        }
        // Worked mapping: codes 1 through 7 become 0 through 6, then 9 becomes 7, 10 becomes 8, 11
        // becomes 9, 12 becomes 10 and 14 becomes 11. Codes 8 and 13 and any other value fall to
        // the default and return -1, so the output indices run 0 to 11 with no gaps.
        switch (type) {
            case 1:
                result = 0;
                break;
            case 2:
                result = 1;
                break;
            case 3:
                result = 2;
                break;
            case 4:
                result = 3;
                break;
            case 5:
                result = 4;
                break;
            case 6:
                result = 5;
                break;
            case 7:
                result = 6;
                break;
            case 9:
                result = 7;
                break;
            case 10:
                result = 8;
                break;
            case 11:
                result = 9;
                break;
            case 12:
                result = 10;
                break;
            case 14:
                result = 11;
                break;
            default:
                result = -1;
                break;
        }
        return result;
    }
}
