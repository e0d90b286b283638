/*
 * Turns a decoded walk-route response into a WalkRouteResult. parseResponse dispatches on the
 * request type to parseWalkResponse. That method either builds one RouteData2 per returned route,
 * filling its segments, polyline and markers, or maps the response's error fields to an error code
 * and message. A success response with malformed content is reported by throwing, not by an error
 * result. All methods are static and keep no state between calls.
 */
package com.tencent.map.search.walk;

import app.navi.route.RouteData2;
import app.navi.route.RouteLocation;
import app.navi.route.cache.RouteGuide;
import app.navi.sdk.engine.data.poi.RoutePoint;
import app.util.DistanceFormatter;

import com.qq.taf.jce.JceStruct;
import com.tencent.map.ama.protocol.routesearch.Info;
import com.tencent.map.ama.protocol.routesearch.WalkMarker;
import com.tencent.map.ama.protocol.routesearch.WalkRoute;
import com.tencent.map.ama.protocol.routesearch.WalkRouteRsp;
import com.tencent.map.ama.protocol.routesearch.WalkRouteSegment;
import com.tencent.map.navi.data.RouteSegment;
import com.tencent.map.search.RouteRequest;
import com.tencent.map.search.RouteSearchDataException;
import com.tencent.map.search.result.RoutePointParser;
import com.tencent.map.search.result.WalkRouteResult;
import com.tencent.navi.surport.logutil.TLog;

import java.util.ArrayList;

public class WalkRouteParser {
    public WalkRouteParser() {
        super();
    }

    private static void parseMarkers(WalkRoute route, RouteData2 routeData) {
        ArrayList<RouteLocation> locations = new ArrayList<RouteLocation>();
        // A null marker list yields an empty routeLocations list, not null.
        int count = route.vMarkers == null ? 0 : route.vMarkers.size();

        for(int i = 0; i < count; ++i) {
            WalkMarker marker = route.vMarkers.get(i);
            RouteLocation location = new RouteLocation();
            location.latitude = marker.latitude;
            location.longitude = marker.longitude;
            location.segmentIndex = marker.distance;
            location.pointIndex = marker.coor_start;
            locations.add(location);
        }

        routeData.routeLocations = locations;
    }

    /**
     * Reached when iErrNo is 0 but info is null or reports a non-zero error. A null info and any
     * unlisted value both give 4999, while -10, 2 or 3, 4 and 97 each map to their own code; for
     * example, error 3 gives 4009.
     */
    private static WalkRouteResult infoErrorResult(Info info) {
        WalkRouteResult result = new WalkRouteResult();
        if(info == null) {
            result.errorCode = 4999;
            result.errorMessage2 = "\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef";
        }
        else {
            // The raw server error is logged before translation, since the result keeps only the
            // mapped code.
            TLog.e("navisdk", 1, "rsp.info.error: " + info.error);
            switch(info.error) {
                case -10: {
                    result.errorCode = 4004;
                    result.errorMessage2 = "\u5438\u9644\u5931\u8d25";
                    break;
                }
                case 2: 
                case 3: {
                    result.errorCode = 4009;
                    result.errorMessage2 = "\u8d77\u7ec8\u70b9\u5750\u6807\u8fc7\u8fd1";
                    break;
                }
                case 4: {
                    result.errorCode = 4008;
                    result.errorMessage2 = "\u8def\u7ebf\u8fc7\u957f\uff0c\u65e0\u6cd5\u7b97\u8def";
                    break;
                }
                case 97: {
                    result.errorCode = 4005;
                    result.errorMessage2 = "\u7b97\u8def\u5931\u8d25";
                    break;
                }
                default: {
                    result.errorCode = 4999;
                    result.errorMessage2 = "\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef";
                    break;
                }
            }
        }

        return result;
    }

    private static RouteGuide createGuide(WalkRouteSegment segment) {
        return new RouteGuide();
    }

    /**
     * Fills routeData.routeSegments in server order, so routeSegments must already be non-null.
     * setPolyline runs on route.coors before the loop, and routeData.pathPoints is read afterwards
     * for the last end index.
     */
    private static void parseSegments(WalkRoute route, RouteData2 routeData) {
        ArrayList<WalkRouteSegment> segments = route.vSegs;
        int count = segments == null ? 0 : segments.size();
        RoutePointParser.setPolyline(route.coors, routeData);
        int lightCount = route.light_num;
        RouteSegment previous = null;
        for(int i = 0; i < count; ++i) {
            WalkRouteSegment walkSegment = route.vSegs.get(i);
            RouteSegment segment = new RouteSegment();
            createGuide(walkSegment);
            segment.setInfo(walkSegment.textInfo);
            segment.distance = walkSegment.roadLength;
            segment.setStartNum(walkSegment.coorStart);
            // Each segment's end index is the next segment's start index. For example, segments
            // starting at points 0, 12 and 30 get end indices 12 and 30, and the last one gets
            // pathPoints.size() - 1, which is 44 for 45 points.
            if(previous != null) {
                previous.setEndNum(segment.getStartNum());
            }

            segment.roadName = walkSegment.roadName;
            clearRoadNames(segment, walkSegment);
            segment.setEndLight(walkSegment.end_light);
            segment.setExitAction(walkSegment.action);
            segment.setDirection(walkSegment.dir);
            routeData.routeSegments.add(segment);
            previous = segment;
        }

        // With no segments, previous stays null and no end index is set.
        if(previous != null) {
            previous.setEndNum(routeData.pathPoints.size() - 1);
        }

        routeData.trafficLights = lightCount;
        // placeName is derived from routeDistance, so routeDistance must be assigned before this
        // method runs, as parseWalkResponse does.
        routeData.placeName = DistanceFormatter.formatDistance(routeData.routeDistance);
    }

    /**
     * Maps a non-zero iErrNo to a result code. -9004 and -2001 share code 4002, and -9005 gets
     * 4999 but the same message as those two. Any unlisted value falls to the default 4999.
     */
    private static WalkRouteResult errNoResult(int errNo) {
        WalkRouteResult result = new WalkRouteResult();
        switch(errNo) {
            case -9005: {
                result.errorCode = 4999;
                result.errorMessage2 = "\u8d77\u7ec8\u70b9\u53c2\u6570\u9519\u8bef";
                break;
            }
            case -9004: 
            case -2001: {
                result.errorCode = 4002;
                result.errorMessage2 = "\u8d77\u7ec8\u70b9\u53c2\u6570\u9519\u8bef";
                break;
            }
            case -9003: {
                result.errorCode = 4007;
                result.errorMessage2 = "\u70b9\u4e32\u5bfc\u822a\u65f6\u53c2\u6570\u4e0d\u5408\u6cd5";
                break;
            }
            case -9000: {
                result.errorCode = 4003;
                result.errorMessage2 = "\u9014\u7ecf\u70b9\u53c2\u6570\u9519\u8bef";
                break;
            }
            default: {
                result.errorCode = 4999;
                result.errorMessage2 = "\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef";
                break;
            }
        }

        return result;
    }

    private static void clearRoadNames(RouteSegment segment, WalkRouteSegment walkSegment) {
        if(segment.segRoadNames != null) {
            segment.segRoadNames = null;
        }
    }

    /**
     * Succeeds only when rsp exists, iErrNo is 0, info exists and info.error is 0. Otherwise a
     * null rsp throws, and every other case returns an error result. Start and destination are
     * resolved once and shared by every route.
     */
    private static WalkRouteResult parseWalkResponse(WalkRouteRsp rsp, WalkRouteRequest request) throws Exception {
        if(rsp != null && rsp.iErrNo == 0 && rsp.info != null && rsp.info.error == 0) {
            WalkRouteResult result = new WalkRouteResult();
            result.type = 2;
            ArrayList<WalkRoute> walkRoutes = rsp.vWalkRoute;
            // A success response with no routes is treated as corrupt data and throws rather than
            // returning an empty route list.
            if(walkRoutes == null || walkRoutes.isEmpty()) {
                throw new RouteSearchDataException("SEARCH DATA EXCEPTION !!!");
            }

            RoutePoint start = RoutePointParser.resolvePoint(rsp.info.start, "start", request);
            RoutePoint dest = RoutePointParser.resolvePoint(rsp.info.dest, "dest", request);
            int count = rsp.vWalkRoute.size();
            result.routes = new ArrayList<RouteData2>(count);

            for(int i = 0; i < count; ++i) {
                RouteData2 routeData = new RouteData2();
                routeData.routeType = 2;
                routeData.startPoint = start;
                routeData.endPoint = dest;
                WalkRoute route = rsp.vWalkRoute.get(i);
                if(route == null) {
                    throw new Exception("SEARCH DATA EXCEPTION !!!");
                }

                ArrayList<WalkRouteSegment> segments = route.vSegs;
                // A route without segments aborts the whole parse, and routes already built are
                // discarded.
                if(segments != null && segments.size() > 0) {
                    routeData.destinationName = "";
                    // routeDistance is set before parseSegments, which formats it into placeName.
                    routeData.routeDistance = route.distance;
                    routeData.routeTime = route.time;
                    routeData.hasCrossing = false;
                    routeData.routeName = route.routeid;
                    routeData.routeId = route.tag;
                    parseSegments(route, routeData);
                    WalkRouteParser.parseMarkers(route, routeData);
                    result.routes.add(routeData);
                }
                else {
                    throw new Exception("SEARCH DATA EXCEPTION !!!");
                }
            }

            // The decoded response is kept so the caller can serialise it into result.data.
            result.rsp = rsp;
            return result;
        }

        if(rsp == null) {
            throw new RouteSearchDataException("SEARCH DATA EXCEPTION !!!");
        }

        WalkRouteResult errorResult = null;
        TLog.e("navisdk", 1, "rsp.iErrNo: " + rsp.iErrNo);
        // iErrNo takes precedence. info is consulted only when iErrNo is 0, which on this path
        // means info is null or carries a non-zero error.
        if(rsp.iErrNo != 0) {
            errorResult = WalkRouteParser.errNoResult(rsp.iErrNo);
        }
        else {
            errorResult = WalkRouteParser.infoErrorResult(rsp.info);
        }

        return errorResult;
    }

    /**
     * A null response throws before the type is checked. Only type 6 is handled, and any other
     * type returns null. The casts assume type 6 comes with a WalkRouteRsp and a WalkRouteRequest;
     * any other pairing throws ClassCastException.
     */
    public static WalkRouteResult parseResponse(int type, RouteRequest request, JceStruct response) throws Exception {
        if(response == null) {
            throw new RouteSearchDataException("Search Data Exception !!!");
        }

        WalkRouteResult result = null;
        switch(type) {
            case 6: {
                result = WalkRouteParser.parseWalkResponse(((WalkRouteRsp)response), ((WalkRouteRequest)request));
                break;
            }
            default: {
                break;
            }
        }

        return result;
    }
}
