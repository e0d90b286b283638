/*
 * Converts between the AMap navigation SDK's model types and the app's own navigation and map
 * types, and maps integer codes from one numbering to another. Every method is static and keeps no
 * state apart from the shared quickRedirect field, which each method checks first so that a patch
 * dispatch can take the place of its body. toRouteInfo delegates to toRouteInfoWithTag, which
 * walks a path's steps and links and reuses toMapLatLng, toMapLatLngList, toStrategyCode and
 * toRestrictionCodes to fill a NaviRouteInfo. The single-point converters return null for null
 * input, while toMapLatLngList, toNaviLocation and toRouteInfoWithTag dereference their argument
 * without a check.
 */
package com.meituan.qcs.android.navi.amap.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapRestrictionInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.meituan.qcs.android.navi.base.entry.LaneInfo;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.entry.PoiLatLng;
import com.meituan.qcs.android.navi.base.entry.TextOverlay;
import com.meituan.qcs.android.navi.base.entry.TrafficStatus;
import com.meituan.qcs.android.navi.base.util.SafeArrayList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, and quickRedirect is the one piece of shared mutable state.
 */
public final class NaviConverter {

    /**
     * Every method passes this field to PatchProxy.isSupport. When that returns true, the method
     * returns the cast result of PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    public static NaviPoi toAmapPoi(PoiLatLng poiLatLng) {
        Object[] args = {poiLatLng};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "e51b9d8f9511b14c38f54cf78be2219c", 4611686018427387904L)) {
            return (NaviPoi) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "e51b9d8f9511b14c38f54cf78be2219c");
        } else if (poiLatLng == null) {
            return null;
        } else {
            // The position is built from latitude then longitude, and the name and id are copied
            // as they are.
            NaviPoi naviPoi = new NaviPoi(poiLatLng.poiName, new LatLng(poiLatLng.latitude, poiLatLng.longitude), poiLatLng.poiId);
            // A bearing is applied only when it lies between 0 and 360 inclusive, so a negative
            // value such as -1 leaves the direction unset on the NaviPoi.
            if (poiLatLng.bearing >= 0.0f && poiLatLng.bearing <= 360.0f) {
                naviPoi.setDirection(poiLatLng.bearing);
            }
            return naviPoi;
        }
    }

    public static NaviLatLng toNaviLatLng(com.meituan.qcs.android.map.model.LatLng latLng) {
        Object[] args = {latLng};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "209b2b355bbe8f9bc91bbf49a8625352", 4611686018427387904L)) {
            return (NaviLatLng) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "209b2b355bbe8f9bc91bbf49a8625352");
        } else if (latLng == null) {
            return null;
        } else {
            return new NaviLatLng(latLng.latitude, latLng.longitude);
        }
    }

    public static com.meituan.qcs.android.map.model.LatLng toMapLatLng(NaviLatLng naviLatLng) {
        Object[] args = {naviLatLng};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "52d1142d3d335c1349a5a34a5b412c0b", 4611686018427387904L)) {
            return (com.meituan.qcs.android.map.model.LatLng) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "52d1142d3d335c1349a5a34a5b412c0b");
        } else if (naviLatLng == null) {
            return null;
        } else {
            return new com.meituan.qcs.android.map.model.LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
        }
    }

    public static List<com.meituan.qcs.android.map.model.LatLng> toMapLatLngList(List<NaviLatLng> list) {
        Object[] args = {list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "43d6819e2a36c52fcc0a3252e601ef69", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "43d6819e2a36c52fcc0a3252e601ef69");
        }
        // Each element goes through toMapLatLng, so order and size are kept and null entries stay
        // null. A null list throws NullPointerException in the loop.
        List<com.meituan.qcs.android.map.model.LatLng> result = new SafeArrayList<>();
        for (NaviLatLng naviLatLng : list) {
            result.add(toMapLatLng(naviLatLng));
        }
        return result;
    }

    public static NaviLocation toNaviLocation(AMapNaviLocation aMapNaviLocation) {
        Object[] args = {aMapNaviLocation};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "6b267d86126a327b3544be1dad044534", 4611686018427387904L)) {
            return (NaviLocation) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "6b267d86126a327b3544be1dad044534");
        }
        // Accuracy, coordinate, speed, altitude, bearing and time are copied field by field. A
        // null argument or a null coordinate throws NullPointerException.
        NaviLocation naviLocation = new NaviLocation("gd");
        naviLocation.setAccuracy(aMapNaviLocation.getAccuracy());
        naviLocation.setLatitude(aMapNaviLocation.getCoord().getLatitude());
        naviLocation.setLongitude(aMapNaviLocation.getCoord().getLongitude());
        naviLocation.setSpeed(aMapNaviLocation.getSpeed());
        naviLocation.setAltitude(aMapNaviLocation.getAltitude());
        naviLocation.setBearing(aMapNaviLocation.getBearing());
        naviLocation.setTime(aMapNaviLocation.getTime());
        return naviLocation;
    }

    public static NaviRouteInfo toRouteInfo(AMapNaviPath aMapNaviPath) {
        Object[] args = {aMapNaviPath};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "eadfed90b899d8eee1f086440d53a90a", 4611686018427387904L)) {
            return (NaviRouteInfo) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "eadfed90b899d8eee1f086440d53a90a");
        }
        // Same as toRouteInfoWithTag with a null tag, so routeName ends up null.
        return toRouteInfoWithTag(null, aMapNaviPath);
    }

    // Collects the path's coordinates and splits them into segments of equal traffic status.
    public static NaviRouteInfo toRouteInfoWithTag(String tag, AMapNaviPath aMapNaviPath) {
        // Builds routePoints as one flat list, with trafficStatuses as index ranges into it.
        // Adjacent segments share their boundary index: each segment's startIndex equals the
        // endIndex of the one before it.
        Object[] args = {tag, aMapNaviPath};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "7467647980d8bd13d70f2dd48ba0a776", 4611686018427387904L)) {
            return (NaviRouteInfo) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "7467647980d8bd13d70f2dd48ba0a776");
        }
        // previousStatus -1 means no link has been seen yet. Raw -1 statuses are turned into 0
        // below, so the sentinel never stands for a real link.
        int previousStatus = -1;
        List<com.meituan.qcs.android.map.model.LatLng> allPoints = new ArrayList<>();
        List<com.meituan.qcs.android.map.model.LatLng> segmentPoints = new ArrayList<>();
        List<TrafficStatus> trafficStatuses = new ArrayList<>();
        // Becomes true if the first link of any step has linkType 1. Later links in a step are not
        // checked.
        boolean hasSpecialLink = false;
        // The first closed segment subtracts one when advancing endIndex, because indices start at
        // 0. Later segments add their full point count, because their start reuses the previous
        // end index.
        boolean isFirstSegment = true;
        int segmentLength = 0;
        int endIndex = 0;
        int startIndex = 0;
        int stepIndex = 0;
        for (AMapNaviStep step : aMapNaviPath.getSteps()) {
            int linkIndex = 0;
            for (AMapNaviLink link : step.getLinks()) {
                int trafficStatus = link.getTrafficStatus();
                if (trafficStatus == -1) {
                    trafficStatus = 0;
                }
                if (linkIndex == 0 && link.getLinkType() == 1) {
                    hasSpecialLink = true;
                }
                // isLastLink is true only for the final link of the final step. That link closes
                // the last segment and keeps its final coordinate.
                boolean isLastStep = stepIndex == aMapNaviPath.getSteps().size() - 1;
                boolean isLastLink = isLastStep && linkIndex == step.getLinks().size() - 1;
                // A status change closes the open segment before the current link adds its points.
                // The closed segment therefore covers only earlier links and is labelled with
                // previousStatus.
                if (previousStatus != -1 && previousStatus != trafficStatus) {
                    if (isFirstSegment) {
                        // Worked example: link A has status 1 and 4 coords, so it adds 3 points;
                        // the final link B has status 2 and 3 coords, and it adds all 3. At B, the
                        // first segment gets endIndex 3-1=2, giving range 0..2. B then closes the
                        // last segment with endIndex 2+3=5, giving range 2..5, over six points at
                        // indices 0..5.
                        endIndex += segmentPoints.size() - 1;
                        isFirstSegment = false;
                    } else {
                        endIndex += segmentPoints.size();
                    }
                    List<com.meituan.qcs.android.map.model.LatLng> segmentCopy = new ArrayList<>();
                    TrafficStatus segmentStatus = new TrafficStatus();
                    segmentStatus.status = toStrategyCode(previousStatus);
                    segmentStatus.length = segmentLength;
                    segmentStatus.startIndex = startIndex;
                    segmentStatus.endIndex = endIndex;
                    // The closed segment's linkType is taken from the current link, which is the
                    // one starting the next segment.
                    segmentStatus.linkType = link.getLinkType();
                    segmentCopy.addAll(segmentPoints);
                    // allPoints receives this segment's points before clear() below empties
                    // segmentPoints for reuse.
                    allPoints.addAll(segmentCopy);
                    trafficStatuses.add(segmentStatus);
                    segmentPoints.clear();
                    // The next segment starts at this end index, and its length sum restarts at 0.
                    startIndex = endIndex;
                    segmentLength = 0;
                }
                // The shared end point of a link is only kept for the path's very last link.
                int size = link.getCoords().size() - 1;
                if (isLastLink) {
                    size = link.getCoords().size();
                }
                for (NaviLatLng point : link.getCoords().subList(0, size)) {
                    // Null coordinates are skipped, so they do not count toward endIndex either.
                    if (point != null) {
                        segmentPoints.add(new com.meituan.qcs.android.map.model.LatLng(point.getLatitude(), point.getLongitude()));
                    }
                }
                // Link lengths add up into the open segment, so each TrafficStatus length is the
                // sum over that segment's own links.
                segmentLength += link.getLength();
                // The final link closes the open segment with its own status. If the status also
                // changed at this link, the earlier branch has already closed the previous run, so
                // this last segment holds only the final link. A path with no links produces no
                // segment and leaves both lists empty.
                if (isLastLink) {
                    if (isFirstSegment) {
                        endIndex += segmentPoints.size() - 1;
                        isFirstSegment = false;
                    } else {
                        endIndex += segmentPoints.size();
                    }
                    List<com.meituan.qcs.android.map.model.LatLng> lastSegmentCopy = new ArrayList<>();
                    TrafficStatus lastStatus = new TrafficStatus();
                    lastStatus.status = toStrategyCode(trafficStatus);
                    lastStatus.length = segmentLength;
                    lastStatus.startIndex = startIndex;
                    lastStatus.endIndex = endIndex;
                    lastStatus.linkType = link.getLinkType();
                    lastSegmentCopy.addAll(segmentPoints);
                    allPoints.addAll(lastSegmentCopy);
                    trafficStatuses.add(lastStatus);
                }
                linkIndex++;
                previousStatus = trafficStatus;
            }
            stepIndex++;
        }
        // A single restriction code built from the path's restriction info, translated by
        // toRestrictionCodes.
        int[] restrictionCodes = toRestrictionCodes(aMapNaviPath.getRestrictionInfo());
        NaviRouteInfo naviRouteInfo = new NaviRouteInfo();
        naviRouteInfo.routeName = tag;
        naviRouteInfo.distance = aMapNaviPath.getAllLength();
        naviRouteInfo.duration = aMapNaviPath.getAllTime();
        // Start and end points pass through toMapLatLng, so a null point stays null. Waypoints go
        // through toMapLatLngList, which needs a non-null list.
        naviRouteInfo.startPoint = toMapLatLng(aMapNaviPath.getStartPoint());
        naviRouteInfo.endPoint = toMapLatLng(aMapNaviPath.getEndPoint());
        naviRouteInfo.wayPoints = toMapLatLngList(aMapNaviPath.getWayPoint());
        naviRouteInfo.routePoints = allPoints;
        naviRouteInfo.trafficStatuses = trafficStatuses;
        naviRouteInfo.hasSpecialLink = hasSpecialLink;
        naviRouteInfo.trafficControlInfo = restrictionCodes;
        return naviRouteInfo;
    }

    private static int[] toRestrictionCodes(AMapRestrictionInfo aMapRestrictionInfo) {
        Object[] args = {aMapRestrictionInfo};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "6a5bb833d117c21ca74f689c16c69dc3", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "6a5bb833d117c21ca74f689c16c69dc3");
        }
        // Returns a one-element array holding the translated title type. Null info and any type
        // outside -1..8 give -1; for example, title type 3 gives 2 and 8 gives 9.
        int[] codes = new int[1];
        if (aMapRestrictionInfo != null) {
            switch (aMapRestrictionInfo.getTitleType()) {
                case -1:
                    codes[0] = -1;
                    break;
                case 0:
                    codes[0] = 5;
                    break;
                case 1:
                    codes[0] = 7;
                    break;
                case 2:
                    codes[0] = 1;
                    break;
                case 3:
                    codes[0] = 2;
                    break;
                case 4:
                    codes[0] = 3;
                    break;
                case 5:
                    codes[0] = 6;
                    break;
                case 6:
                    codes[0] = 4;
                    break;
                case 7:
                    codes[0] = 8;
                    break;
                case 8:
                    codes[0] = 9;
                    break;
                default:
                    codes[0] = -1;
                    break;
            }
        } else {
            codes[0] = -1;
        }
        return codes;
    }

    public static AMapCarInfo toAmapCarInfo(TextOverlay textOverlay) {
        Object[] args = {textOverlay};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "1fb01c740b9e046c9c28c29d4205ade0", 4611686018427387904L)) {
            return (AMapCarInfo) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "1fb01c740b9e046c9c28c29d4205ade0");
        } else if (textOverlay == null) {
            return null;
        } else {
            AMapCarInfo aMapCarInfo = new AMapCarInfo();
            // The car number comes from the overlay text.
            aMapCarInfo.setCarNumber(textOverlay.text);
            // The car type is shifted down by one before it becomes a string, so carType 1 becomes
            // "0" and carType 0 becomes "-1".
            aMapCarInfo.setCarType(String.valueOf(textOverlay.carType - 1));
            return aMapCarInfo;
        }
    }

    public static LaneInfo toLaneInfo(AMapLaneInfo aMapLaneInfo) {
        Object[] args = {aMapLaneInfo};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b5fcf33cb84bc279572277118301bbcc", 4611686018427387904L)) {
            return (LaneInfo) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b5fcf33cb84bc279572277118301bbcc");
        } else if (aMapLaneInfo == null) {
            return null;
        } else {
            // Both lane arrays are required. If either is null, the result is null, the same as
            // for a null argument.
            if (aMapLaneInfo.backgroundLane == null || aMapLaneInfo.frontLane == null) {
                return null;
            }
            LaneInfo laneInfo = new LaneInfo();
            // The arrays are assigned by reference, so LaneInfo and the AMap object share them.
            laneInfo.backgroundLane = aMapLaneInfo.backgroundLane;
            laneInfo.frontLane = aMapLaneInfo.frontLane;
            // The lane count is capped by backgroundLane's length: with 3 background entries and
            // laneCount 5, the result is 3. frontLane's length is not consulted.
            laneInfo.laneCount = Math.min(aMapLaneInfo.backgroundLane.length, Math.min(aMapLaneInfo.backgroundLane.length, aMapLaneInfo.laneCount));
            return laneInfo;
        }
    }

    public static int toStrategyCode(int trafficStatus) {
        Object[] args = {Integer.valueOf(trafficStatus)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "988b29a0a9243d19900f0002e3849db7", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "988b29a0a9243d19900f0002e3849db7")).intValue();
        }
        // Statuses 1 to 4 pass through unchanged, and every other value maps to 0; for example 5
        // gives 0, and so does -1.
        if (trafficStatus == 1) {
            return 1;
        }
        if (trafficStatus == 2) {
            return 2;
        }
        if (trafficStatus == 3) {
            return 3;
        }
        return trafficStatus == 4 ? 4 : 0;
    }

    public static int mapRouteType(int type) {
        Object[] args = {Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "912810620531d1ac4ad924162ce34a54", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "912810620531d1ac4ad924162ce34a54")).intValue();
        }
        // Unlisted values such as 5, 8, 13 or any negative fall back to 2, the same result as type
        // 1. For example, 2 gives 5 and 9 gives 15.
        switch (type) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 5;
            case 3:
                return 3;
            case 4:
                return 4;
            case 6:
                return 6;
            case 7:
                return 7;
            case 9:
                return 15;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            default:
                return 2;
        }
    }

    public static int mapStatusCode(int status) {
        Object[] args = {Integer.valueOf(status)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "185768dc08db5e7ff6d008db904469f9", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "185768dc08db5e7ff6d008db904469f9")).intValue();
        }
        // Any value outside 0..9 falls back to 10, the same result as status 0. For example, 4
        // gives 19 and 8 gives 20.
        switch (status) {
            case 0:
                return 10;
            case 1:
                return 12;
            case 2:
                return 13;
            case 3:
                return 14;
            case 4:
                return 19;
            case 5:
                return 15;
            case 6:
                return 16;
            case 7:
                return 17;
            case 8:
                return 20;
            case 9:
                return 18;
            default:
                return 10;
        }
    }
}
