/*
 * Converts a car route search response into a WalkRouteResult and rejects error responses first.
 * parseResult and parseCarRouteRsp both lead into parseCarRoute, which runs checkError and then,
 * based on info.type, either builds one RouteData2 per CarRoute or decodes start-road fence
 * polygons. For each route, fillRouteBasics fills the summary fields and calls fillRouteSegments,
 * which sets the polyline, segments and traffic. fillRouteExplains, applyPassPoints and
 * convertForkPoints then read the pathPoints, trafficItems and routeName that step wrote.
 * Coordinate strings are comma-separated pairs: the first pair is absolute and every later pair is
 * a delta added to the running position. Every method is static and no state is kept between
 * calls.
 */
package com.tencent.map.search.result;

import app.navi.device.GeoUtils;
import app.navi.device.MapUtil;
import app.navi.device.StringUtil;
import app.navi.route.GeoAttachedPoint;
import app.navi.route.NamedAttachedPoint;
import app.navi.route.RouteData2;
import app.navi.route.cache.RouteGuide;
import app.util.DistanceFormatter;
import app.navi.sdk.engine.data.poi.RoutePoint;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.map.ama.protocol.routesearch.BR;
import com.tencent.map.ama.protocol.routesearch.Bound;
import com.tencent.map.ama.protocol.routesearch.CarRoute;
import com.tencent.map.ama.protocol.routesearch.CarRouteRsp;
import com.tencent.map.ama.protocol.routesearch.CarRouteSegment;
import com.tencent.map.ama.protocol.routesearch.CarRouteSegmentRoadNames;
import com.tencent.map.ama.protocol.routesearch.ForkPoint;
import com.tencent.map.ama.protocol.routesearch.Info;
import com.tencent.map.ama.protocol.routesearch.KP;
import com.tencent.map.ama.protocol.routesearch.LimitInfo;
import com.tencent.map.ama.protocol.routesearch.Park;
import com.tencent.map.ama.protocol.routesearch.PassPtInfo;
import com.tencent.map.ama.protocol.routesearch.RenderSegment;
import com.tencent.map.ama.protocol.routesearch.SP;
import com.tencent.map.ama.protocol.routesearch.SimpleLink;
import com.tencent.map.ama.protocol.routesearch.SimplePOIResultInfo;
import com.tencent.map.ama.protocol.routesearch.SingleRouteExplain;
import com.tencent.map.ama.protocol.routesearch.Start_roads;
import com.tencent.map.ama.protocol.routesearch.Tip;
import com.tencent.map.ama.protocol.routesearch.Traffic;
import com.tencent.map.ama.protocol.routesearch.TrafficSegment;
import com.tencent.map.navi.beacon.GeoPoint;
import com.tencent.map.navi.util.NaviCalcUtil;
import com.tencent.map.navi.util.RouteUtils;
import com.tencent.map.navi.data.RoadName;
import com.tencent.map.navi.data.RouteExplain;
import com.tencent.map.navi.data.RouteSegment;
import com.tencent.map.navi.data.TNKNaviToWayPointInfo;
import com.tencent.map.navi.data.TrafficItem;
import com.tencent.map.search.RouteRequest;
import com.tencent.map.search.RouteSearchDataException;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RoutePointParser {

    /**
     * A null response throws. For request types 4, 9 and 18 the request is cast to CarRouteRequest
     * and the response to CarRouteRsp, so a mismatched object fails with a ClassCastException. Any
     * other request type returns null rather than a result.
     */
    public static WalkRouteResult parseResult(int requestType, RouteRequest routeRequest, JceStruct routePointResult)
            throws Exception {
        if (routePointResult == null) {
            throw new RouteSearchDataException("Search Data Exception !!!");
        }
        switch (requestType) {
            case 4:
            case 9:
            case 18:
                return parseCarRoute((CarRouteRequest) routeRequest, (CarRouteRsp) routePointResult);
        }
        return null;
    }

    /**
     * Maps a nonzero server iErrNo to a result code and message. -9001 and -9003 give 2002, -9000
     * gives 2003, and any other value, positive or negative, falls to 2999. No route data is set
     * on the returned result.
     */
    public static WalkRouteResult buildErrorResult(int iErrNo) {
        WalkRouteResult result = new WalkRouteResult();
        switch (iErrNo) {
            case -9001:
            case -9003:
                result.errorCode = 2002;
                result.errorMessage2 = "起终点参数错误";
                break;
            case -9000:
                result.errorCode = 2003;
                result.errorMessage2 = "途经点参数错误";
                break;
            default:
                result.errorCode = 2999;
                result.errorMessage2 = "服务器内部错误";
                break;
        }
        return result;
    }

    /**
     * Entry point without a request. Passing null makes parseCarRoute take the toRoutePointSafe
     * branch, so a missing start or destination becomes null instead of falling back to request
     * endpoints.
     */
    public static WalkRouteResult parseCarRouteRsp(CarRouteRsp rsp) throws Exception {
        if (rsp == null) {
            throw new RouteSearchDataException("Search Data Exception !!!");
        }
        return parseCarRoute(null, rsp);
    }


    /**
     * 解析驾车路线规划结果
     */
    private static WalkRouteResult parseCarRoute(CarRouteRequest request,
            CarRouteRsp dataClass) throws Exception {

        // A non-null value here is a complete error result and is returned unchanged. It also
        // guarantees that dataClass.info is non-null for the switch below.
        WalkRouteResult error = checkError(dataClass);
        if (error != null) {
            return error;
        }

        WalkRouteResult result = new WalkRouteResult();
        // The response is serialized once, and that same array reference is later handed to every
        // RouteData2 as rawRouteData.
        result.data = dataClass.toByteArray("UTF-8");

        // Type 44 carries routes, type 94 carries start-road fences, and any other type yields
        // error 200102 with the type appended to the message, e.g. "…: 12".
        switch (dataClass.info.type) {
            case 44:
                // 没有返回路线
                if (dataClass.vCarRoute == null || dataClass.vCarRoute.isEmpty()) {
                    TLog.e("[resultParser]", 1, "路线规划成功，返回个数0");
                    return new WalkRouteResult(200102, "路线规划成功，返回个数0");
                }
                result.rsp = dataClass;
                result.reserved = dataClass.nav_session_id;
                result.type = 2;

                // With a request, resolvePoint fills a blank name from the request and falls back
                // to a copy of the request endpoint on bad data. Without one, the endpoint is null
                // whenever the POI or its point is missing.
                RoutePoint start = null;
                RoutePoint end = null;
                if (request != null) {
                    start = resolvePoint(dataClass.info.start, "start", request);
                    end = resolvePoint(dataClass.info.dest, "dest", request);
                } else {
                    start = toRoutePointSafe(dataClass.info.start);
                    end = toRoutePointSafe(dataClass.info.dest);
                }
                // Pass points are converted once and the same GeoAttachedPoint objects are shared
                // by every route built in the loop.
                List<GeoAttachedPoint> passPoints = convertPassPoints(dataClass.info.pass);
                LimitInfo limitInfo = dataClass.limit_info;
                // The fork point list covers all routes. convertForkPoints filters it per route by
                // comparing it with routeData.routeName.
                ArrayList<ForkPoint> fork_pts = dataClass.info != null ? dataClass.info.fork_pts : null;

                int size = dataClass.vCarRoute.size();
                result.routes = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    RouteData2 routeData = new RouteData2();
                    routeData.routeType = 1;
                    routeData.startPoint = start;
                    routeData.endPoint = end;
                    routeData.routeTag = dataClass.nav_session_id;
                    routeData.rawRouteData = result.data;

                    // totalTime receives limitInfo.status as is, except that status 1 is replaced
                    // by 0x10. For example, status 2 stays 2. When limit_info is absent the field
                    // keeps its default.
                    if (limitInfo != null) {
                        routeData.totalTime = limitInfo.status;
                        if (limitInfo.status == 1) {
                            routeData.totalTime = 0x10;
                        }
                    }

                    CarRoute carRoute = dataClass.vCarRoute.get(i);
                    // fillRouteBasics has to run first because it sets pathPoints, trafficItems
                    // and routeName, which the next three calls read. If the route is null or has
                    // no segments it throws, and the whole parse fails instead of skipping that
                    // route.
                    fillRouteBasics(carRoute, routeData);
                    fillRouteExplains(dataClass, carRoute, routeData);
                    applyPassPoints(routeData, passPoints);
                    routeData.forkPoints = convertForkPoints(routeData, fork_pts);

                    result.routes.add(routeData);
                }
                break;
            case 94:
                // For fences, pathPoints holds a list of polygons rather than a route line. If
                // start_roads is null the result carries neither data nor an error.
                result.type = 7;
                if (dataClass.start_roads != null) {
                    result.pathPoints = parseStartRoadBounds(dataClass.start_roads);
                    result.rsp = dataClass.start_roads;
                    ArrayList<Bound> vBounds = dataClass.start_roads.vBounds;
                    // An empty vBounds list sets error 200102 but still leaves the empty polygon
                    // list in pathPoints. A null vBounds gives null pathPoints and no error.
                    if (vBounds != null && vBounds.isEmpty()) {
                        TLog.e("[resultParser]", 1, "路线规划为围栏，但返回围栏个数0");
                        result.errorCode = 200102;
                        result.errorMessage2 = "路线规划为围栏，但返回围栏个数0";
                    }
                }
                break;
            default:
                String msg = "解析失败: " + dataClass.info.type;
                result.errorCode = 200102;
                result.errorMessage2 = msg;
        }
        return result;
    }

    /**
     * Throws a plain Exception when the POI or its point is missing; resolvePoint and
     * toRoutePointSafe depend on that exception for their fallbacks. Only name (from query),
     * position and uid are copied; address is left unset.
     */
    private static RoutePoint toRoutePoint(SimplePOIResultInfo var) throws Exception {
        if (var == null) {
            throw new Exception("SEARCH DATA EXCEPTION !!!");
        }

        if (var.point == null) {
            throw new Exception("SEARCH DATA EXCEPTION !!!");
        }
        RoutePoint rp = new RoutePoint();

        rp.name = var.query;
        rp.geoPoint = new GeoPoint(var.point.latitude, var.point.longitude);
        rp.uid = var.uid;
        return rp;
    }


    /**
     * Each SP becomes a NamedAttachedPoint, with its alias stored as the label. geoPoint stays
     * unset when the SP has no point. When vSps is null, segmentLanes is not touched.
     */
    private static void fillSegmentLanes(WalkSegmentInfo wsi, CarRouteSegment cri) {
        if (cri.vSps != null) {
            int size = cri.vSps.size();
            wsi.segmentLanes = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                SP sp = cri.vSps.get(i);
                NamedAttachedPoint nap = new NamedAttachedPoint();
                nap.name = sp.name;
                nap.type = sp.type;
                if (sp.point != null) {
                    nap.geoPoint = new GeoPoint(sp.point.latitude, sp.point.longitude);
                }
                nap.label = sp.alias;
                wsi.segmentLanes.add(nap);
            }
        }
    }

    /**
     * Builds one WalkSegmentInfo per segment. Each segment spans from its own coorStart to the
     * next segment's coorStart, and the last segment ends at the final polyline index. tollSummary
     * carries the previous segment's exit action, and the first segment gets the start label.
     */
    private static void fillRouteSegments(CarRoute r, RouteData2 rd) {

        int size = r.vSegs == null ? 0 : r.vSegs.size();

        // The polyline has to be set before the loop, because the last segment's end index is read
        // from rd.pathPoints.size().
        setPolyline(r.coors, rd);

        RouteSegment wsi_prev = null;
        // Traffic light counts are summed over all segments and stored once after the loop.
        int count2 = 0;
        for (int i = 0; i < size; i++) {
            CarRouteSegment cri = r.vSegs.get(i);
            WalkSegmentInfo wsi = new WalkSegmentInfo();
            wsi.setGuide(buildSegmentInfo(cri));
            wsi.setInfo(cri.textInfo);
            wsi.distance = cri.roadLength;
            wsi.setStartNum(cri.coorStart);
            if (wsi_prev != null) {
                wsi.tollSummary = wsi_prev.getExitAction();
            } else {
                wsi.tollSummary = "起点";
            }

            // Example: segments with coorStart 0, 12 and 40 on a 60-point polyline get the ranges
            // 0–12, 12–40 and 40–59.
            if (i == size - 1) {
                wsi.setExitAction("终点");
                wsi.setEndNum(rd.pathPoints.size() - 1);
            } else {
                wsi.setExitAction(cri.action);
                CarRouteSegment cri2 = r.vSegs.get(i + 1);
                int nIndex = cri2.coorStart;
                wsi.setEndNum(nIndex);
            }
            // A zero fee leaves the segment's toll type at its default.
            if (cri.fee != 0) {
                wsi.setTollType(cri.fee);
            }


            // kps
            fillKps(wsi, cri);

            // parks
            fillParks(wsi, cri);

            if (cri.vLights != null) {
                count2 += cri.vLights.size();
            }

            fillSegmentLanes(wsi, cri);


            wsi.roadName = cri.roadName;
            wsi.direction = cri.direction;
            wsi.accessorialInfo = String.valueOf(cri.accessorialInfo);
            wsi.setEndLight(cri.end_light);

            wsi.trafficLightCount = cri.voice_flag;

            wsi.signText = cri.alias;

            // fillRoadNames reads wsi.getEndNum(), so it must stay after the end index has been
            // set above.
            fillRoadNames(wsi, cri);

            rd.routeSegments.add(wsi);
            // Updating wsi_prev after the add means the next segment reads this segment's exit
            // action. For example, the second segment's tollSummary becomes the first segment's
            // action.
            wsi_prev = wsi;
        }
        rd.trafficLights = count2;

        // fillPrice and the distance text depend only on route-level fields. fillTraffic runs last
        // and fills the trafficItems that applyPassPoints later uses for time estimates.
        fillPrice(r, rd);

        rd.placeName = DistanceFormatter.formatDistance(rd.routeDistance);

        fillTraffic(r, rd);
    }

    /**
     * For each Traffic entry, the triple color, from, to is appended to linkIds, so three Traffic
     * entries add nine values. Time and distance are summed over the entry's sub-segments and are
     * left unset when there are none. Any exception clears both lists completely, including
     * earlier entries, so the route gets either all traffic or none.
     */
    private static void fillTraffic(CarRoute r, RouteData2 rd) {
        try {
            if (r.vTrafs != null) {
                int size = r.vTrafs.size();
                for (int i = 0; i < size; i++) {
                    Traffic rt = r.vTrafs.get(i);
                    rd.linkIds.add(rt.color);
                    rd.linkIds.add(rt.from);
                    rd.linkIds.add(rt.to);
                    TrafficItem ti = new TrafficItem();
                    ti.setFromIndex(rt.from);
                    ti.setToIndex(rt.to);
                    ti.setTraffic(rt.color);
                    int time = 0;
                    int distance = 0;
                    if (rt.trafficSegment != null) {
                        for (TrafficSegment ts : rt.trafficSegment) {
                            time += ts.time;
                            distance += ts.roadLength;
                        }
                        ti.setTime(time);
                        ti.setDistance(distance);
                    }
                    rd.trafficItems.add(ti);
                }
            }
        } catch (Exception e) {
            rd.linkIds.clear();
            rd.trafficItems.clear();
        }
    }

    /**
     * Throws when the route is null or has no segments, which aborts the whole response. The
     * remaining fields are copied under the target names shown: fee into totalDistance, routeid
     * into routeName and tag into routeId.
     */
    private static void fillRouteBasics(CarRoute r, RouteData2 rd) throws Exception {
        if (r == null) {
            throw new Exception("SEARCH DATA EXCEPTION !!!");
        }
        if (r.vSegs == null || r.vSegs.size() <= 0) {
            throw new Exception("SEARCH DATA EXCEPTION !!!");
        }
        rd.destinationName = "";
        rd.routeDistance = r.distance;
        rd.routeTime = r.time;
        rd.currentSegment = r.traffic_overview;

        rd.hasCrossing = false;

        rd.totalDistance = r.fee;

        // routeName is the value convertForkPoints later compares with each fork point's route
        // ids.
        rd.routeName = r.routeid;

        rd.routeId = r.tag;


        // legNames keeps its previous value when vKeyroads is null.
        if (r.vKeyroads != null) {
            int kk = r.vKeyroads.size();
            rd.legNames = new String[kk];
            for (int i = 0; i < kk; i++) {
                String sss = r.vKeyroads.get(i);
                rd.legNames[i] = sss;
            }
        }

        if (r.tHighRisk != null) {
            rd.sectionCount = r.tHighRisk.dest_in_risk;
        }

        if (r.args != null) {
            rd.description = r.args;
        }

        // This checks close_info but reads route_tips, so route_tips is read only when it is also
        // set.
        if (r.close_info != null && r.route_tips != null) {
            rd.trafficLightCount = r.route_tips.closed_road_position_mask;
        }

        fillRouteSegments(r, rd);
    }

    /**
     * Returns null when the response is usable. A nonzero iErrNo takes precedence over any info
     * error; otherwise errorResultForInfo handles a null info or a nonzero info.error. The log
     * line prints iErrNo even when it is 0 and the problem lies in info.
     */
    public static WalkRouteResult checkError(CarRouteRsp rsp) throws Exception {
        if (rsp == null) {
            throw new RouteSearchDataException("SEARCH DATA EXCEPTION !!!");
        }
        WalkRouteResult error = null;
        if (rsp.iErrNo != 0 || rsp.info == null || rsp.info.error != 0) {
            TLog.e("navisdk", 1, "rsp.iErrNo: " + rsp.iErrNo);
            error = rsp.iErrNo != 0
                    ? buildErrorResult(rsp.iErrNo) : errorResultForInfo(rsp.info);
        }
        return error;
    }

    /**
     * Each Park becomes a NamedAttachedPoint with its name and address, stored in endLanes through
     * a raw ArrayList cast. Parks without a point keep geoPoint unset.
     */
    private static void fillParks(WalkSegmentInfo wsi, CarRouteSegment cri) {
        if (cri.vParks != null) {
            int len = cri.vParks.size();
            wsi.endLanes = new ArrayList<>(len);
            for (int j = 0; j < len; j++) {
                Park park = cri.vParks.get(j);
                RoutePoint rp = new NamedAttachedPoint();
                rp.name = park.name;
                rp.address = park.addr;
                if (park.point != null) {
                    rp.geoPoint = new GeoPoint(park.point.latitude, park.point.longitude);
                }
                ((ArrayList) wsi.endLanes).add(rp);
            }
        }
    }

    /**
     * A null info and any unlisted error code both give 2999. Code 97 gives 2005 and -10 gives
     * 2004.
     */
    public static WalkRouteResult errorResultForInfo(Info info) {
        WalkRouteResult result = new WalkRouteResult();
        if (info == null) {
            result.errorCode = 2999;
            result.errorMessage2 = "服务器内部错误";
        } else {
            TLog.e("navisdk", 1, "rsp.info.error: " + info.error);

            switch (info.error) {
                case 97:
                    result.errorCode = 2005;
                    result.errorMessage2 = "算路失败";
                    break;

                case -10:
                    result.errorCode = 2004;
                    result.errorMessage2 = "吸附失败";
                    break;

                default:
                    result.errorCode = 2999;
                    result.errorMessage2 = "服务器内部错误";
                    break;
            }
        }
        return result;
    }

    /**
     * Returns null when there are no fork points or the route has no id; otherwise it returns a
     * possibly empty list. A fork point is used only when its route list contains this route and
     * is as long as its index list. It then yields one entry for every other route. Example:
     * fork_routes [A, B, C] with coord_idxs [5, 9, 14] and current route B gives (A, 5) and (C,
     * 14).
     */
    private static ArrayList<com.tencent.map.navi.data.ForkPoint> convertForkPoints(
            RouteData2 routeData,
            ArrayList<ForkPoint> allForkPoints) {
        if (allForkPoints != null && routeData.routeName != null) {
            String currentRouteId = routeData.routeName;

            ArrayList<com.tencent.map.navi.data.ForkPoint> result = new ArrayList<>();

            for (ForkPoint fp_b : allForkPoints) {
                if (fp_b.fork_routes != null && fp_b.coord_idxs != null
                        && fp_b.fork_routes.contains(currentRouteId)
                        && fp_b.fork_routes.size() == fp_b.coord_idxs.size()) {

                    for (int i = 0; i < fp_b.fork_routes.size(); i++) {

                        String routeId = fp_b.fork_routes.get(i);

                        if (!currentRouteId.equals(routeId)) {
                            int index = fp_b.coord_idxs.get(i);

                            com.tencent.map.navi.data.ForkPoint fp = new com.tencent.map.navi.data.ForkPoint();
                            fp.setForkRouteID(routeId);
                            fp.setPointIndex(index);

                            // X and Y are scaled by 0.01 before the Mercator conversion, so every
                            // entry produced from one fork point shares the same position.
                            LatLng temp = MapUtil.mercatorToLatLng((fp_b.getX() * 0.01),
                                    (fp_b.getY() * 0.01));
                            fp.setLatitude(temp.latitude);
                            fp.setLongitude(temp.longitude);
                            result.add(fp);
                        }

                    }
                }
            }
            return result;
        }
        return null;
    }

    /**
     * The request must be non-null. If toRoutePoint throws because the POI or its point is
     * missing, a copy of the request's from or to point is returned. For a type other than "start"
     * or "dest", the result is null on failure and the parsed point, blank name included, on
     * success.
     */
    public static RoutePoint resolvePoint(
            SimplePOIResultInfo poiResultInfo,
            String type, RouteRequest request) {
        RoutePoint point = null;
        try {
            point = toRoutePoint(poiResultInfo);
            // A blank name replaces name, address and uid together with the request's values,
            // while the parsed position is kept.
            if (StringUtil.isBlank(point.name)) {
                if ("start".equals(type)) {
                    point.name = request.getFrom().name;
                    point.address = request.getFrom().address;
                    point.uid = request.getFrom().uid;
                } else if ("dest".equals(type)) {
                    point.name = request.getTo().name;
                    point.address = request.getTo().address;
                    point.uid = request.getTo().uid;
                }
            }
        } catch (Exception ex) {
            if ("start".equals(type)) {
                point = request.getFrom().copy();
            } else if ("dest".equals(type)) {
                point = request.getTo().copy();
            }
        }

        return point;
    }

    /**
     * Turns toRoutePoint's exception into a null return, which is used when no request is
     * available.
     */
    public static RoutePoint toRoutePointSafe(SimplePOIResultInfo var) {
        try {
            return toRoutePoint(var);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Each KP becomes a NamedAttachedPoint holding only a name and an optional position, stored in
     * startLanes.
     */
    private static void fillKps(WalkSegmentInfo wsi, CarRouteSegment cri) {
        if (cri.vKps != null) {
            int len = cri.vKps.size();
            wsi.startLanes = new ArrayList<>(len);
            for (int j = 0; j < len; j++) {
                KP kp = cri.vKps.get(j);
                RoutePoint rp = new NamedAttachedPoint();
                rp.name = kp.name;
                if (kp.point != null) {
                    rp.geoPoint = new GeoPoint(kp.point.latitude, kp.point.longitude);
                }
                ((ArrayList) wsi.startLanes).add(rp);
            }
        }
    }


    /**
     * Each road name runs from its coorStart to the next name's coorStart. Example: names starting
     * at 12 and 20 in a segment ending at 40 give the ranges 12–20 and 20–40.
     */
    private static void fillRoadNames(WalkSegmentInfo wsi, CarRouteSegment cri) {
        if (cri.vRoadNames != null) {
            int size = cri.vRoadNames.size();
            wsi.segRoadNames = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                CarRouteSegmentRoadNames cri_rn =
                        cri.vRoadNames.get(i);
                RoadName rn = new RoadName(cri_rn.coorStart, cri_rn.point.longitude,
                        cri_rn.point.latitude, cri_rn.name);
                // 最后一段道路名延伸到本路段终点，其余到下一段道路名的起点
                if (i == size - 1) {
                    rn.setEndNum(wsi.getEndNum());
                } else {
                    int end = cri.vRoadNames.get(i + 1).coorStart;
                    rn.setEndNum(end);
                }
                wsi.segRoadNames.add(rn);
            }
        }
    }

    /**
     * Only routes with a positive fee set turnCount, and a negative price is clamped to 0.
     * Otherwise turnCount keeps its prior value.
     */
    private static void fillPrice(CarRoute r, RouteData2 rd) {
        if (r.fee > 0) {
            rd.turnCount = r.price < 0 ? 0 : r.price;
        }
    }

    /**
     * 设置路线需要展示的线段
     */
    public static void setPolyline(String summary, RouteData2 rd) {
        // Returns without touching rd when the string is blank or holds fewer than two values. In
        // that case summary and pathPoints keep whatever they held before.
        if (StringUtil.isBlank(summary)) {
            return;
        }

        String polyline[] = summary.split(",");

        if (polyline.length < 2) {
            return;
        }
        rd.summary = summary;
        rd.pathPoints = parseLatLngList(summary);
    }

    /**
     * Returns an empty list, not null, for blank or too-short input. An odd trailing value is
     * dropped by the integer division, and a non-numeric value throws NumberFormatException.
     * Example: "1000,2000,150,-250" gives (1000, 2000) and then (1001.5, 1997.5), which is
     * truncated to (1001, 1997).
     */
    public static ArrayList<LatLng> parseLatLngList(String sEncodedCoors) {
        ArrayList<LatLng> list = new ArrayList<>();
        if (StringUtil.isBlank(sEncodedCoors)) {
            return list;
        }

        String coors[] = sEncodedCoors.split(",");

        if (coors.length < 2) {
            return list;
        }

        int num_coor = coors.length / 2;
        double[] px = new double[num_coor];
        double[] py = new double[num_coor];
        for (int i = 0; i < num_coor; ++i) {
            px[i] = Double.valueOf(coors[i * 2]);
            py[i] = Double.valueOf(coors[i * 2 + 1]);
        }

        // Only the first pair is an absolute coordinate.
        list.add(GeoUtils.toLatLng((int) px[0], (int) py[0]));

        // 后续坐标为相对前一点的增量，单位为百分之一
        for (int i = 1; i < px.length; ++i) {
            double cx = (double) px[i] / 100;
            // px[i] is overwritten with the running absolute value, so the next delta adds to it.
            // The fractions are kept in the doubles and truncation happens only in the toLatLng
            // call, so rounding error does not build up.
            px[i] = px[i - 1] + cx;
            double cy = (double) py[i] / 100;
            py[i] = py[i - 1] + cy;

            list.add(GeoUtils.toLatLng((int) px[i], (int) py[i]));
        }

        return list;
    }


    /**
     * Copies the per-segment guidance fields. It keeps only tips of type 4 that have a non-blank
     * view_url, and it turns each BR into a GuideArrow.
     */
    private static RouteGuide buildSegmentInfo(CarRouteSegment var) {
        RouteGuide segInfo = new RouteGuide();

        segInfo.intersection = firstValidIntersection(var.vIntersections);

        segInfo.limitHeight = var.limheight;
        segInfo.speedLimit = var.limspeed;
        segInfo.maxLanes = var.maxlanes;
        segInfo.minLanes = var.minlanes;
        segInfo.gradeId = var.grade_id;
        segInfo.actionLength = var.action_length;
        segInfo.roadWidth = var.roadwidth;
        segInfo.enterAction = var.enter_action;
        segInfo.formId = var.form_id;
        segInfo.prevInterDistance = var.prev_inter_dist;
        segInfo.accessorialInfo = var.accessorialInfo;
        segInfo.ssType = var.ss_type;
        segInfo.tSection = var.tsection;

        if (var.vTips != null) {
            int size = var.vTips.size();
            for (int i = 0; i < size; i++) {
                Tip t4 = var.vTips.get(i);
                if (t4.tips_type == 4 && !StringUtil.isBlank(t4.view_url)) {
                    segInfo.tipUrls.add(t4.view_url);
                }
            }
        }

        if (var.vBrs != null) {
            int size = var.vBrs.size();
            for (int i = 0; i < size; i++) {
                BR br = var.vBrs.get(i);

                RouteGuide.GuideArrow arr = new RouteGuide.GuideArrow();
                arr.pattern = br.pattern;
                arr.arrow = br.arrow;
                // br.point is only converted when present, like the SP, KP and Park
                // points.
                if (br.point != null) {
                    arr.point = new GeoPoint(br.point.latitude, br.point.longitude);
                }
                arr.type = br.type;

                segInfo.arrows.add(arr);
            }
        }

        return segInfo;
    }

    /**
     * Returns the first code accepted by isValidCode, or 0 when there is none, including for an
     * empty list. Example: [0, 9, 12] gives 12.
     */
    public static int firstValidIntersection(ArrayList<Integer> ids) {
        for (int intersection : ids) {
            if (isValidCode(intersection)) {
                return intersection;
            }
        }
        return 0;
    }

    /**
     * 判断路口编码是否合法
     */
    private static boolean isValidCode(int var) {
        // Accepts only the listed closed ranges. For example 9, 18, 49 and 90 are rejected, while
        // 8, 38 and 66 are accepted.
        return (var > 0 && var <= 8)
                || (var >= 10 && var <= 17)
                || (var >= 20 && var <= 27)
                || (var >= 30 && var <= 38)
                || (var >= 40 && var <= 48)
                || (var >= 51 && var <= 66)
                || (var >= 81 && var <= 89);
    }

    /**
     * Decodes the same delta format as parseLatLngList into GeoPoints, but returns null rather
     * than an empty list on blank or too-short input.
     */
    private static ArrayList<GeoPoint> parseGeoPointList(String sEncodedCoors) {
        if (StringUtil.isBlank(sEncodedCoors)) {
            return null;
        }

        String coors[] = sEncodedCoors.split(",");

        if (coors.length < 2) {
            return null;
        }

        int num_coor = coors.length / 2;
        double[] px = new double[num_coor];
        double[] py = new double[num_coor];

        for (int i = 0; i < num_coor; ++i) {
            px[i] = Double.valueOf(coors[i * 2]);
            py[i] = Double.valueOf(coors[i * 2 + 1]);
        }

        ArrayList<GeoPoint> list = new ArrayList<>();
        list.add(GeoUtils.toGeoPoint((int) px[0], (int) py[0]));

        for (int i = 1; i < px.length; ++i) {
            double cx = (double) px[i] / 100;
            px[i] = px[i - 1] + cx;
            double cy = (double) py[i] / 100;
            py[i] = py[i - 1] + cy;

            list.add(GeoUtils.toGeoPoint((int) px[i], (int) py[i]));
        }

        return list;
    }

    /**
     * Builds one polygon per Bound that has non-blank coordinates. Null or blank bounds are
     * skipped, so output positions may not line up with vBounds. A null input or a null vBounds
     * gives null.
     */
    private static ArrayList<ArrayList<GeoPoint>> parseStartRoadBounds(Start_roads startRoads) {
        if (startRoads == null || startRoads.vBounds == null) {
            return null;
        }

        ArrayList<ArrayList<GeoPoint>> list = new ArrayList<ArrayList<GeoPoint>>();
        for (int i = 0; i < startRoads.vBounds.size(); ++i) {
            Bound bound = startRoads.vBounds.get(i);
            if (bound != null && !StringUtil.isBlank(bound.coors)) {
                ArrayList<GeoPoint> boundList = parseGeoPointList(bound.coors);
                if (boundList != null) {
                    list.add(boundList);
                }
            }
        }
        return list;
    }

    /**
     * 将通过点汇总成{@link GeoAttachedPoint}的格式
     *
     * @param info 通过点列表
     * @return 格式化后的结果
     */
    private static List<GeoAttachedPoint> convertPassPoints(List<PassPtInfo> info) {
        // Returns null for null or empty input. Entries missing the point or the snapped point are
        // skipped, so the list can be shorter than the input or even empty. index comes from
        // coorstart, a position in the route polyline.
        if (info == null || info.size() == 0) {
            return null;
        }
        List<GeoAttachedPoint> list = new ArrayList<>();
        for (int i = 0; i < info.size(); i++) {
            GeoAttachedPoint geoPoint = new GeoAttachedPoint();
            PassPtInfo tmp = info.get(i);
            if (tmp == null || tmp.point == null || tmp.adsorbPt == null) {
                continue;
            }
            geoPoint.name = tmp.name;
            geoPoint.attachedGeoPoint = new GeoPoint(tmp.adsorbPt.latitude, tmp.adsorbPt.longitude);
            geoPoint.index = tmp.coorstart;
            geoPoint.geoPoint = new GeoPoint(tmp.point.latitude, tmp.point.longitude);
            list.add(geoPoint);
        }
        return list;
    }

    /**
     * Replaces the route's waypoints with the shared list and builds one TNKNaviToWayPointInfo per
     * pass point. Remaining distance and time are measured from the start of the route up to the
     * point's index, so this must run after pathPoints and trafficItems are filled.
     */
    private static void applyPassPoints(RouteData2 routeData, List<GeoAttachedPoint> info) {
        if (info == null || info.size() <= 0) {
            return;
        }
        routeData.waypoints.clear();
        routeData.waypoints.addAll(info);
        // 索引超出路线点数时，移到最后一个点上
        int ptSize = routeData.pathPoints != null ? routeData.pathPoints.size() : 0;
        ArrayList<TNKNaviToWayPointInfo> wayList = new ArrayList<>();
        for (GeoAttachedPoint point : info) {
            TNKNaviToWayPointInfo wayPointInfo = new TNKNaviToWayPointInfo();
            LatLng currentPos = null;
            // The first polyline point serves as the current position, and it stays null when the
            // polyline is missing or empty.
            if (routeData.pathPoints != null && !routeData.pathPoints.isEmpty()) {
                currentPos = routeData.pathPoints.get(0);
            }
            int remainDistance = NaviCalcUtil.calcRemainDistance(routeData.pathPoints, null, point
                    .index);
            int remainTime = (int) NaviCalcUtil.calcRemainTimeWithTraffic(routeData.trafficItems,
                    routeData.pathPoints, 0, currentPos, point.index);
            wayPointInfo.setRemainDistance(remainDistance);
            wayPointInfo.setRemainTime(NaviCalcUtil.toRemainTime(remainTime));
            // The snapped and the original coordinates are each written only when the conversion
            // returns a LatLng; otherwise they keep their defaults.
            LatLng adsorbPoint = MapUtil.geoPointToLatLng(point.attachedGeoPoint);
            if (adsorbPoint != null) {
                wayPointInfo.lat = adsorbPoint.getLatitude();
                wayPointInfo.lng = adsorbPoint.getLongitude();
            }
            LatLng originPoint = MapUtil.geoPointToLatLng(point.geoPoint);
            if (originPoint != null) {
                wayPointInfo.originalLat = originPoint.getLatitude();
                wayPointInfo.originalLng = originPoint.getLongitude();
            }
            // The index is clamped only after the remaining distance and time have been computed
            // with the unclamped value. The clamp uses a local copy, so the shared GeoAttachedPoint
            // keeps its original index for the next route in the loop. When pathPoints is empty,
            // ptSize - 1 is -1.
            int pointIndex = point.index;
            if (pointIndex > ptSize - 1) {
                pointIndex = ptSize - 1;
            }
            wayPointInfo.setPointIndex(pointIndex);
            wayList.add(wayPointInfo);
        }
        routeData.wayPoints = wayList;
    }

    /**
     * Starts from the explains that RouteUtils derives from the render segments and the polyline,
     * or from an empty list, and appends entries from routes_explain that belong to this route.
     * The result always replaces routeExplains and is never null.
     */
    private static void fillRouteExplains(CarRouteRsp carRouteRsp, CarRoute route,
            RouteData2 routeData) throws Exception {
        ArrayList<RenderSegment> vRenderSegments = route.vRenderSegments;
        // When vRenderSegments is null, renderSegments keeps its earlier value, and that value is
        // what buildRouteExplains receives.
        if (vRenderSegments != null) {
            routeData.renderSegments = RouteUtils.convertRenderSegments(vRenderSegments);
        }
        ArrayList<RouteExplain> explains =
                RouteUtils.buildRouteExplains(routeData.renderSegments, routeData.pathPoints);
        if (explains == null) {
            explains = new ArrayList<>();
        }
        ArrayList<SingleRouteExplain> routesExplain = carRouteRsp.routes_explain;
        if (routesExplain != null) {
            for (SingleRouteExplain explain : routesExplain) {
                // 具体地一个路线的条目，需要跟主路线做匹配
                if (Long.toString(explain.exp_routeid).equals(route.routeid)) {
                    // 转换一下类型，如果是未渲染的直接跳出来
                    int explainType = mapExplainType(explain.type, explain.render_type);
                    if (explainType == 0) {
                        continue;
                    }
                    if (explain.getLinks() == null || explain.getLinks().size() == 0) {
                        continue;
                    }
                    RouteExplain item = new RouteExplain();
                    item.setExplainType(explainType);
                    // Only the first link's coordinates become the explain's points.
                    item.setPoints(parseLatLngList(((SimpleLink) explain.getLinks().get(0)).coors));
                    // Tip content takes priority and card_text is used only when the tip is absent
                    // or empty. Otherwise the content stays unset.
                    if (explain.tips != null && !TextUtils.isEmpty(explain.tips.content)) {
                        item.setContent(explain.tips.content);
                    } else if (!TextUtils.isEmpty(explain.card_text)) {
                        item.setContent(explain.card_text);
                    }
                    explains.add(item);
                }
            }
        }
        routeData.routeExplains = explains;
    }

    /**
     * Render type 30 always maps to 0, and 0 causes the caller to drop the explain. Source types 3
     * and 5 both map to 6, and 4 and 6 both map to 5. Any unlisted type also gives 0.
     */
    private static int mapExplainType(int iType, int iRenderType) {
        if (iRenderType == 30) {
            return 0;
        }
        switch (iType) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
            case 5:
                return 6;
            case 4:
            case 6:
                return 5;
            case 7:
                return 8;
            case 8:
                return 7;
            default:
                return 0;
        }
    }
}
