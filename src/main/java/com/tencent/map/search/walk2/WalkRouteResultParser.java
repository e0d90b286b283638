/*
 * Turns a decoded walk-route response struct into a WalkRouteResult for the searcher.
 * parseWalkRoute accepts only package type 6 and throws on a null struct. parseRouteResponse first
 * runs checkResponseError, which maps a non-zero top-level error through errorFromCode and an
 * error in the info block through errorFromInfo. Otherwise it builds one RouteData2 per returned
 * route, all sharing the same resolved start and end points, and fills totals, segments and
 * markers. A null route or one without segments throws, and the searcher turns that into an
 * invalid-data result.
 */
package com.tencent.map.search.walk2;

import app.util.DistanceFormatter;
import app.navi.route.RouteData2;
import app.navi.route.RouteLocation;
import app.navi.route.cache.RouteGuide;
import app.navi.sdk.engine.data.poi.RoutePoint;

import com.qq.taf.jce.JceStruct;
import com.tencent.map.ama.protocol.routesearch.Info;
import com.tencent.map.ama.protocol.routesearch.WalkMarker;
import com.tencent.map.ama.protocol.routesearch.WalkRoute;
import com.tencent.map.ama.protocol.routesearch.WalkRouteRsp;
import com.tencent.map.ama.protocol.routesearch.WalkRouteSegment;
import com.tencent.map.navi.data.RouteSegment;
import com.tencent.map.search.RouteSearchDataException;
import com.tencent.map.search.result.RoutePointParser;
import com.tencent.map.search.result.WalkRouteResult;
import com.tencent.map.search.RouteRequest;
import com.tencent.navi.surport.logutil.TLog;

import java.util.ArrayList;

public class WalkRouteResultParser {
    /**
     * The request and struct are cast to the walk types, so callers must pass a WalkRouteRequest
     * and a WalkRouteRsp; any package type other than 6 yields null.
     */
    public static WalkRouteResult parseWalkRoute(int pkgType, RouteRequest request, JceStruct rsp) throws Exception {
        if (rsp == null) {
            throw new RouteSearchDataException("Search Data Exception !!!");
        } else if (pkgType == 6) {
            return parseRouteResponse((WalkRouteRequest) request, (WalkRouteRsp) rsp);
        } else {
            return null;
        }
    }

    /**
     * Returns null to mean no error. A non-zero iErrNo takes precedence over info.error, and a
     * missing info block is routed to errorFromInfo(null), which reports 3999; e.g. iErrNo 0 with
     * info.error 97 yields 3005.
     */
    private static WalkRouteResult checkResponseError(WalkRouteRsp rsp) throws Exception {
        if (rsp != null) {
            if (rsp.iErrNo != 0 || rsp.info == null || rsp.info.error != 0) {
                TLog.e("navisdk", 1, "rsp.iErrNo: " + rsp.iErrNo);
                return rsp.iErrNo != 0 ? errorFromCode(rsp.iErrNo) : errorFromInfo(rsp.info);
            }
            return null;
        }
        throw new RouteSearchDataException("SEARCH DATA EXCEPTION !!!");
    }

    private static WalkRouteResult parseRouteResponse(WalkRouteRequest request, WalkRouteRsp walkRouteRsp) throws Exception {
        WalkRouteResult routeResultError = checkResponseError(walkRouteRsp);
        if (routeResultError != null) {
            return routeResultError;
        }
        WalkRouteResult result = new WalkRouteResult();
        result.type = 2;
        // An empty or absent route list is not thrown but reported as 3001 with no routes, and rsp
        // stays unset, so the searcher adds no raw data.
        if (walkRouteRsp.vWalkRoute == null || walkRouteRsp.vWalkRoute.isEmpty()) {
            result.errorCode = 3001;
            result.errorMessage2 = "路线规划成功，返回个数0";
        } else {
            // Start and destination are resolved once, and the same two objects are assigned to
            // every route built below.
            RoutePoint from = RoutePointParser.resolvePoint(walkRouteRsp.info.start, "start", request);
            RoutePoint to = RoutePointParser.resolvePoint(walkRouteRsp.info.dest, "dest", request);
            int size = walkRouteRsp.vWalkRoute.size();
            result.routes = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                RouteData2 route = new RouteData2();
                route.routeType = 2;
                route.startPoint = from;
                route.endPoint = to;
                fillRouteFields((WalkRoute) walkRouteRsp.vWalkRoute.get(i), route);
                result.routes.add(route);
            }
            // The struct is kept so the searcher can re-serialise it into result.data.
            result.rsp = walkRouteRsp;
        }
        return result;
    }

    /**
     * A null route or an empty segment list aborts the whole parse, not just this route.
     */
    private static void fillRouteFields(WalkRoute route, RouteData2 data) throws Exception {
        if (route == null) {
            throw new Exception("SEARCH DATA EXCEPTION !!!");
        } else if (route.vSegs == null || route.vSegs.size() <= 0) {
            throw new Exception("SEARCH DATA EXCEPTION !!!");
        } else {
            data.destinationName = "";
            data.routeDistance = route.distance;
            data.routeTime = route.time;
            data.hasCrossing = false;
            // The server's routeid is stored as routeName and its tag as routeId; downstream code
            // reading routeId sees the tag.
            data.routeName = route.routeid;
            data.routeId = route.tag;
            fillRouteSegments(route, data);
            fillMarkers(route, data);
        }
    }

    /**
     * Each segment's end index is set to the next segment's start index, and the last one ends at
     * the final path point. With segments starting at 0, 12 and 30 and 45 path points, the ranges
     * are 0–12, 12–30 and 30–44.
     */
    private static void fillRouteSegments(WalkRoute route, RouteData2 data) {
        int i;
        if (route.vSegs != null) {
            i = route.vSegs.size();
        } else {
            i = 0;
        }
        // This must run before the loop ends, since the last segment's end index is read from
        // data.pathPoints after it.
        RoutePointParser.setPolyline(route.coors, data);
        int lightnum = route.light_num;
        RouteSegment last = null;
        int i2 = 0;
        while (i2 < i) {
            WalkRouteSegment segment = (WalkRouteSegment) route.vSegs.get(i2);
            RouteSegment seg = new RouteSegment();
            createSegmentExtra(segment);
            seg.setInfo(segment.textInfo);
            seg.distance = segment.roadLength;
            seg.setStartNum(segment.coorStart);
            if (last != null) {
                // Closes the previous segment at this one's start, so adjacent segments share a
                // boundary point.
                last.setEndNum(seg.getStartNum());
            }
            seg.roadName = segment.roadName;
            clearSegmentRoadNames(seg, segment);
            seg.setEndLight(segment.end_light);
            seg.setExitAction(segment.action);
            data.routeSegments.add(seg);
            i2++;
            last = seg;
        }
        if (last != null) {
            // Taken from the polyline filled above; with no path points this would be -1, but
            // segments are guaranteed here by fillRouteFields.
            last.setEndNum(data.pathPoints.size() - 1);
        }
        data.trafficLights = lightnum;
        // placeName receives the formatted total distance, not a location name.
        data.placeName = DistanceFormatter.formatDistance(data.routeDistance);
    }

    private static void clearSegmentRoadNames(RouteSegment seg, WalkRouteSegment segment) {
        seg.segRoadNames = null;
    }

    private static RouteGuide createSegmentExtra(WalkRouteSegment segment) {
        RouteGuide segmentExtra = new RouteGuide();
        return segmentExtra;
    }

    /**
     * Always assigns a list, empty when the route has no markers. The marker's distance field goes
     * into segmentIndex and coor_start into pointIndex.
     */
    private static void fillMarkers(WalkRoute route, RouteData2 data) {
        int size;
        if (route.vMarkers != null) {
            size = route.vMarkers.size();
        } else {
            size = 0;
        }
        ArrayList<RouteLocation> markers = new ArrayList();
        for (int j = 0; j < size; j++) {
            WalkMarker marker = (WalkMarker) route.vMarkers.get(j);
            RouteLocation location = new RouteLocation();
            location.latitude = marker.latitude;
            location.longitude = marker.longitude;
            location.segmentIndex = marker.distance;
            location.pointIndex = marker.coor_start;
            markers.add(location);
        }
        data.routeLocations = markers;
    }

    /**
     * Maps info.error to a result code: null info → 3999, 2 or 3 → 3009, 97 → 3005, 4 → 3008, -10
     * → 3004, anything else → 3999.
     */
    private static WalkRouteResult errorFromInfo(Info info) {
        WalkRouteResult result = new WalkRouteResult();
        int code;
        if (info == null) {
            result.errorCode = 3999;
            result.errorMessage2 = "服务器内部错误";
        } else {
            TLog.e("navisdk", 1, "rsp.info.error: " + info.error);
            code = info.error;
            if (code == 2 || code == 3) {
                result.errorCode = 3009;
                result.errorMessage2 = "起终点坐标过近";
            } else if (code == 97) {
                result.errorCode = 3005;
                result.errorMessage2 = "算路失败";
            } else if (code != 4) {
                switch (code) {
                    case -10:
                        result.errorCode = 3004;
                        result.errorMessage2 = "吸附失败";
                        break;
                    default:
                        result.errorCode = 3999;
                        result.errorMessage2 = "服务器内部错误";
                        break;
                }
            } else {
                result.errorCode = 3008;
                result.errorMessage2 = "路线过长，无法算路";
            }
        }
        return result;
    }

    /**
     * Maps iErrNo to a result code: -9000 → 3003, -2001 and -9004 → 3002, -9003 → 3007, -9005 and
     * any other value → 3999. The -9005 case reuses the start/end parameter message with code
     * 3999.
     */
    private static WalkRouteResult errorFromCode(int errorCode) {
        WalkRouteResult result = new WalkRouteResult();
        if (errorCode == -9000) {
            result.errorCode = 3003;
            result.errorMessage2 = "途经点参数错误";
        } else if (errorCode != -2001) {
            switch (errorCode) {
                case -9005:
                    result.errorCode = 3999;
                    result.errorMessage2 = "起终点参数错误";
                    break;
                case -9004:
                    result.errorCode = 3002;
                    result.errorMessage2 = "起终点参数错误";
                    break;
                case -9003:
                    result.errorCode = 3007;
                    result.errorMessage2 = "点串导航时参数不合法";
                    break;
                default:
                    result.errorCode = 3999;
                    result.errorMessage2 = "服务器内部错误";
                    break;
            }
        } else {
            result.errorCode = 3002;
            result.errorMessage2 = "起终点参数错误";
        }
        return result;
    }
}
