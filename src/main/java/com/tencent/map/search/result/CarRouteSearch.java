/*
 * Runs car route searches against the route service and turns the replies into WalkRouteResult
 * objects. buildRequest converts NaviPoi endpoints, waypoints and options into a CarRouteRequest.
 * searchRoute and searchWithRequest encode the request, post it, decode the returned Package and
 * parse the route reply, reporting timings and errors through SearchBeaconReporter. parseRouteData
 * skips the network and parses bytes it is handed. currentRequest is shared state: parsePackage
 * passes it to RoutePointParser, and only searchRoute and parseRouteData store a new one before
 * parsing.
 */
package com.tencent.map.search.result;

import app.navi.guidance.MatchedPoint;
import app.navi.route.RouteData2;
import app.navi.sdk.engine.data.poi.RoutePoint;
import app.navi.device.MapUtil;
import app.navi.device.NaviUtil;
import app.navi.device.StringUtil;

import android.content.Context;

import com.tencent.map.ama.protocol.routesearch.CarRouteRsp;
import com.tencent.map.ama.protocol.sosomap.Header;
import com.tencent.map.ama.protocol.sosomap.Package;
import com.tencent.map.navi.beacon.GeoPoint;
import com.tencent.map.navi.car.CarRouteSearchOptions;
import com.tencent.map.navi.car.TruckRouteSearchParams;
import com.tencent.map.navi.data.GpsLocation;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.navi.data.TNKNaviToWayPointInfo;
import com.tencent.map.search.PackageCodec;
import com.tencent.map.search.RouteRequest;
import com.tencent.map.search.RouteSearchOptions;
import com.tencent.map.search.RouteSearchService;
import com.tencent.map.search.SearchBase;
import com.tencent.map.search.SearchBeaconReporter;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.net.NetManager;
import com.tencent.tencentmap.net.NetResponse;

import java.util.ArrayList;
import java.util.List;

public class CarRouteSearch extends SearchBase implements RouteSearchService {

    /**
     * This codec is given to each request built here so toBytes can run, and it is used again to
     * decode replies.
     */
    private PackageCodec packageCodec;
    private SearchBeaconReporter resultBuilder;
    /**
     * The last request stored by searchRoute or parseRouteData; parsePackage reads it when parsing
     * any reply.
     */
    private RouteRequest currentRequest;

    public CarRouteSearch(Context context) {
        super(context.getApplicationContext());
        packageCodec = new PackageCodec(context.getApplicationContext());
        resultBuilder = new SearchBeaconReporter();
    }

    /**
     * Without CarRouteSearchOptions, highways and tolls are allowed and congestion is avoided. The
     * angle is -1, the scene 0 and the licence empty, with no GPS history or matched point. Status
     * and decimal value are passed as 0, so the request's status code becomes 10. The start road
     * type becomes the user hint, which only has an effect under reason 2.
     */
    private CarRouteRequest buildRequest(NaviPoi from, NaviPoi to, ArrayList<NaviPoi> wayPoints, RouteSearchOptions options) {
        GeoPoint startPoint = MapUtil.poiToGeoPoint(from);
        GeoPoint endPoint = MapUtil.poiToGeoPoint(to);
        RoutePoint routeFrom = new RoutePoint();
        routeFrom.geoPoint = startPoint;
        routeFrom.poiId = from.getPoiId();

        RoutePoint routeTo = new RoutePoint();
        routeTo.geoPoint = endPoint;
        routeTo.poiId = to.getPoiId();

        boolean avoidHighway = false;
        boolean avoidToll = false;
        boolean avoidCongestion = true;

        float angle = -1;

        int naviScene = 0;

        int startRoadType = 0;
        List<GpsLocation> preLocations = null;
        MatchedPoint attachedPoint = null;

        TruckRouteSearchParams truckSearchParams = null;
        List<List<LatLng>> avoidAreaList = null;
        String licenseNumber = "";
        if (options instanceof CarRouteSearchOptions) {
            CarRouteSearchOptions carArgs = (CarRouteSearchOptions) options;
            avoidHighway = carArgs.isAvoidHighwayEnabled();
            avoidToll = carArgs.isAvoidTollEnabled();
            avoidCongestion = carArgs.isAvoidCongestionEnabled();
            angle = carArgs.getAngle();
            preLocations = carArgs.getPreLocations();
            attachedPoint = carArgs.getAttachedPoint();
            startRoadType = carArgs.getStartRoadType();
            truckSearchParams = carArgs.getTruckRouteSearchParams();
            avoidAreaList = carArgs.getAvoidAreaList();
            naviScene = carArgs.getNaviScene();
            licenseNumber = carArgs.getLicenseNumber();
        }

        ArrayList<WayPoint> carWayPoints = null;
        int size = 0;
        // Null entries are dropped, so carWayPoints can be shorter than the caller's list; a null
        // or empty list leaves carWayPoints null, which the request treats as no waypoints.
        if (wayPoints != null && (size = wayPoints.size()) > 0) {
            carWayPoints = new ArrayList<WayPoint>();
            for (int i = 0; i < size; i++) {
                NaviPoi ps = wayPoints.get(i);
                if (ps != null) {
                    RoutePoint rp = new RoutePoint();
                    rp.geoPoint = MapUtil.poiToGeoPoint(ps);
                    rp.poiId = ps.getPoiId();
                    carWayPoints.add(new WayPoint(rp));
                }
            }
        }

        String apiKey = NaviUtil.getApiKey(mContext);
        CarRouteRequest carRouteRequest = new CarRouteRequest(routeFrom, routeTo, carWayPoints, avoidHighway, avoidToll, avoidCongestion, naviScene,
                apiKey, angle, 0, 0, attachedPoint, preLocations);
        carRouteRequest.setAvoidAreaList(avoidAreaList);
        carRouteRequest.setUserHint(startRoadType);
        carRouteRequest.setTruckRouteSearchParams(truckSearchParams);
        carRouteRequest.setReason(0);
        carRouteRequest.setLicenseNumber(licenseNumber);
        carRouteRequest.setPackageBuilder(packageCodec);
        return carRouteRequest;
    }

    /**
     * Maps service codes 200101, 200102 and 200103 to 2001 with a fixed message; other codes and a
     * null result pass through unchanged.
     */
    private WalkRouteResult normalizeResult(WalkRouteResult result) {
        if (result != null) {
            int errorCode = result.errorCode;
            if (errorCode == 200101 || errorCode == 200102 || errorCode == 200103 ) {
                result.errorCode = 2001;
                result.errorMessage2 = "返回数据无效";
            }
        }
        return result;
    }

    /**
     * Parses a reply already in hand. It builds and stores the request so the parser sees the same
     * endpoints, then runs the normal parse with type 4 and the caller's waypoints. The result is
     * returned without normalizeResult or reporting.
     */
    public WalkRouteResult parseRouteData(byte[] json, NaviPoi from, NaviPoi to, ArrayList<NaviPoi> wayPoints, RouteSearchOptions options) {
        CarRouteRequest request = buildRequest(from, to, wayPoints, options);
        currentRequest = request;
        NetResponse response = new NetResponse();
        response.data = json;
        return parseResponse(response, 4, wayPoints);
    }

    public WalkRouteResult searchRoute(NaviPoi from, NaviPoi to, ArrayList<NaviPoi> wayPoints, RouteSearchOptions options) {
        long curTimeInMs = System.currentTimeMillis();
        CarRouteRequest request = buildRequest(from, to, wayPoints, options);
        currentRequest = request;
        // With retry true, encoding is tried up to twice. Null content is handed to
        // reportSerializeError, and any non-null result from it ends the search.
        byte[] content = encodeRequest(request, true);
        WalkRouteResult packErrReulst = resultBuilder.reportSerializeError(content, 0);
        if (packErrReulst != null) {
            return normalizeResult(packErrReulst);
        }
        long requestReqTime = System.currentTimeMillis();
        NetResponse response = null;
        try {
            response = postRequest(request, content);
        } catch (Exception ex) {
            // Any exception from the post is reported with reason 0 and normalized.
            return normalizeResult(resultBuilder.reportException(ex, 0));
        }

        long responseRspTime = System.currentTimeMillis();

        long costNetReq = responseRspTime - requestReqTime;
        WalkRouteResult exceptionResult = resultBuilder.reportHttpResponse(response, costNetReq, 0);
        // A non-null result from the HTTP check is returned as is, without normalizeResult.
        if (exceptionResult != null) {
            return exceptionResult;
        }

        long responseParseReqTime = System.currentTimeMillis();
        WalkRouteResult ret = parseResponse(response, 4, wayPoints);
        long responseParseRspTime = System.currentTimeMillis();

        long costParseReq = responseParseRspTime - responseParseReqTime;

        // allCost spans building, encoding, posting and parsing; costNetReq covers only the post,
        // and costParseReq only parseResponse.
        long allCost = responseParseRspTime - curTimeInMs;
        return normalizeResult(resultBuilder.reportRouteResult(ret, allCost, costParseReq, costNetReq, 0));
    }

    /**
     * Sends a request built elsewhere, such as a reroute with its reason and route ids set. The
     * codec is attached first, because toBytes returns null without one, and each step is reported
     * with the request's own reason. The request is not stored in currentRequest. Parsing uses
     * type 9 and no waypoint list, so no waypoint poi ids are copied onto the routes.
     */
    public WalkRouteResult searchWithRequest(CarRouteRequest request) {
        long curTimeInMs = System.currentTimeMillis();
        request.setPackageBuilder(packageCodec);
        int reason = request.getReason();
        byte[] content = encodeRequest(request, true);
        WalkRouteResult packErrReulst = resultBuilder.reportSerializeError(content, reason);
        if (packErrReulst != null) {
            return normalizeResult(packErrReulst);
        }
        long requestReqTime = System.currentTimeMillis();
        NetResponse response = null;
        try {
            response = postRequest(request, content);
        } catch (Exception ex) {
            return normalizeResult(resultBuilder.reportException(ex, reason));
        }

        long responseRspTime = System.currentTimeMillis();

        long costNetReq = responseRspTime - requestReqTime;
        WalkRouteResult exceptionResult = resultBuilder.reportHttpResponse(response, costNetReq, reason);
        if (exceptionResult != null) {
            return exceptionResult;
        }

        long responseParseReqTime = System.currentTimeMillis();
        request.getWayPoints();
        WalkRouteResult result = parseResponse(response, 9, null);
        long responseParseRspTime = System.currentTimeMillis();

        long costParseReq = responseParseRspTime - responseParseReqTime;

        long allCost = responseParseRspTime - curTimeInMs;
        return normalizeResult(resultBuilder.reportRouteResult(result, allCost, costParseReq, costNetReq, reason));
    }

    /**
     * Returns null when the codec throws; the error is logged, and parseResponse turns null into a
     * 200102 result.
     */
    private Package decodePackage(NetResponse response) {
        Package pack = null;
        try {
            pack = packageCodec.parsePackage(response.data, "UTF-8");
        } catch (Exception e) {
            TLog.e("[navisdk_search]", 4, "parse response to package", e);
        }
        return pack;
    }

    // 编码失败时按 retry 再尝试一次
    private byte[] encodeRequest(RouteRequest request, boolean retry) {
        while (true) {
            try {
                return request.toBytes(mContext);
            } catch (Exception e) {
                TLog.e("[navisdk_search]", 1, "encode param err : " + e.getMessage());
                if (!retry) {
                    return null;
                }
                retry = false;
            }
        }
    }

    /**
     * A null request or a blank URL yields a fresh NetResponse that was never sent. Otherwise the
     * content is posted to the request's URL under the Android_NaviSDK agent name.
     */
    private NetResponse postRequest(RouteRequest request, byte[] content) throws Exception {
        NetResponse response = new NetResponse();
        if (request == null) {
            return response;
        }
        String url = request.getUrl();
        if (StringUtil.isBlank(url)) {
            return response;
        }
        response = NetManager.getInstance().doPost(url, "Android_NaviSDK", content,
                5, null, null, 8000);
        return response;
    }

    /**
     * Every path yields a result. A null response or null data gives 200102, as does a package
     * that fails to decode; a decoded package goes through parsePackage.
     */
    private WalkRouteResult parseResponse(NetResponse response, int rspType, ArrayList<NaviPoi> wayPoints) {
        WalkRouteResult result = null;
        boolean httpError = response == null;
        if (httpError == false && response.data != null) {
            Package pack = decodePackage(response);
            if (pack != null) {
                result = parsePackage(pack, rspType);
                if (result == null) {
                    result = new WalkRouteResult(200102, "headerResult 错误");
                    TLog.e("[navisdk_search]", 1, "headerResult 错误!");
                }
                if (result != null) {
                    ArrayList<RouteData2> routeDataList = result.routes;
                    if (routeDataList != null) {
                        for (RouteData2 routeData2 : routeDataList) {
                            if (routeData2.wayPoints != null) {
                                // Caller poi ids are copied onto a route only when its wayPoints
                                // and waypoints lists both have as many entries as the caller's
                                // list, for example 2 requested waypoints and 2 of each in the
                                // route. Entry i then gets the id of caller waypoint i, and null
                                // caller entries are skipped.
                                if (wayPoints != null
                                        && routeData2.waypoints != null) {
                                    if (routeData2.wayPoints.size() == wayPoints.size()
                                            && routeData2.waypoints.size() == wayPoints.size()) {
                                        int i = 0;
                                        for (TNKNaviToWayPointInfo waypoint : routeData2.wayPoints) {
                                            if (wayPoints.get(i) != null && wayPoints.get(i) != null) {
                                                waypoint.setMid(wayPoints.get(i).getPoiId());
                                                if (routeData2.waypoints.get(i) != null) {
                                                    routeData2.waypoints.get(i).poiId = (wayPoints.get(i).getPoiId());
                                                }
                                            }
                                            i++;
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            } else {
                TLog.e("[navisdk_search]", 1, "packageJCE 反序列化错误!");
                result = new WalkRouteResult(200102, "packageJCE 反序列化错误");
            }
        } else {
            result = new WalkRouteResult();
            result.errorCode = 200102;
            result.errorMessage2 = "响应为空";
            TLog.e("[navisdk_search]", 1, "响应为空!");
        }
        return result;
    }

    /**
     * errorCode starts at 1, so RoutePointParser runs only when the command is 10101, the header
     * and its result decode, and readBusinessData returns 0. A wrong command or a bad header gives
     * its own 200102 result. A thrown exception, a non-zero business code or a parser failure
     * falls back to a generic 200102 result, so this never returns null.
     */
    private WalkRouteResult parsePackage(Package pack, int rspType) {
        int errorCode = 1;
        WalkRouteResult result = null;
        CarRouteRsp carRouteRsp = new CarRouteRsp();
        try {
            if (pack != null && pack.eCmd == 10101) {
                Header header = packageCodec.parseHeader(pack);
                if (header != null && header.stResult != null) {
                    errorCode = packageCodec.readBusinessData(pack, carRouteRsp, "UTF-8", header);
                } else {
                    TLog.e("[navisdk_search]", 1, "headerJCE 反序列化错误!");
                    result = new WalkRouteResult(200102, "headerJCE 反序列化错误!");
                }

            } else {
                TLog.e("[navisdk_search]", 1, "packageCMD 非导航算路");
                result = new WalkRouteResult(200102, "packageCMD 非导航算路");
            }
        } catch (Exception e) {
            TLog.e("[navisdk_search]", 4, "parse package", e);
        }

        if (errorCode == 0) {
            try {
                result = RoutePointParser.parseResult(rspType, currentRequest, carRouteRsp);
            } catch (Exception e) {
                TLog.e("[navisdk_search]", 1, "parse rsp type: " + rspType + ",error: " + e);
            }
        }
        if (result == null) {
            result = new WalkRouteResult(200102, "JCE 反序列化错误");
        }
        return result;
    }

    public void reset() {
    }
}
