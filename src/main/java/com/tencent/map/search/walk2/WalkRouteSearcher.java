/*
 * Runs a walking-route search synchronously and returns a WalkRouteResult rather than throwing. A
 * search builds a WalkRouteRequest from two POIs or from a location-based SearchRequest, posts its
 * bytes, decodes the reply package with the shared codec, and hands the response struct to
 * WalkRouteResultParser. Posting failures become 1001 or 1002 results, and absent or undecodable
 * data becomes 3001. The request built last is kept in a field that parsePackage reads, so one
 * instance must not run two searches at the same time.
 */
package com.tencent.map.search.walk2;

import app.navi.device.MapUtil;
import app.navi.device.NaviUtil;
import app.navi.device.StringUtil;
import app.navi.sdk.engine.data.poi.RoutePoint;

import android.content.Context;

import com.qq.taf.jce.JceStruct;
import com.tencent.map.ama.protocol.routesearch.WalkRouteRsp;
import com.tencent.map.ama.protocol.sosomap.Package;
import com.tencent.map.navi.beacon.GeoPoint;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.search.RouteSearchOptions;
import com.tencent.map.search.RouteSearchService;
import com.tencent.map.search.SearchBase;
import com.tencent.map.search.SearchConfig;
import com.tencent.map.search.SearchRequest;
import com.tencent.map.search.RouteRequest;
import com.tencent.map.search.result.WalkRouteResult;
import com.tencent.map.tools.net.exception.NetUnavailableException;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.net.NetManager;
import com.tencent.tencentmap.net.NetResponse;

import java.net.UnknownHostException;
import java.util.ArrayList;

public class WalkRouteSearcher extends SearchBase implements RouteSearchService {
    /**
     * One codec, built from the application context, serves both to encode every request and to
     * decode every reply.
     */
    private com.tencent.map.search.PackageCodec packageCodec;
    /**
     * Written by each search and read in parsePackage; a second concurrent search on this instance
     * would replace it mid-parse.
     */
    private WalkRouteRequest walkRequest;

    public WalkRouteSearcher(Context context) {
        super(context);
        this.packageCodec = new com.tencent.map.search.PackageCodec(context.getApplicationContext());
    }

    /**
     * Exceptions thrown while posting and exceptions carried on the response both become network
     * error results; a null response falls through to parseResponse, which reports 3001.
     */
    public WalkRouteResult searchRoute(NaviPoi origin, NaviPoi destination, ArrayList<NaviPoi> arrayList, RouteSearchOptions option) {
        this.walkRequest = buildRequest(origin, destination, arrayList, option);
        System.currentTimeMillis();
        NetResponse response;
        try {
            response = postRequest(this.walkRequest);
        } catch (Exception e) {
            return errorResult(e);
        }
        if (response != null && response.exception != null) {
            return errorResult(response.exception);
        }
        System.currentTimeMillis();
        return parseResponse(response, 6);
    }

    public WalkRouteResult searchRouteFromLocation(SearchRequest request) {
        NaviPoi origin = new NaviPoi(request.location.getLatitude(), request.location.getLongitude());
        // The destination comes from E6 integers, so it is divided by 1e6, e.g. latitudeE6
        // 39908000 becomes 39.908 degrees.
        NaviPoi destination = new NaviPoi(((double) request.routeOptions.geoPoint.getLatitudeE6()) / 1000000.0d, ((double) request.routeOptions.geoPoint.getLongitudeE6()) / 1000000.0d);
        destination.setPoiId(request.routeOptions.poiId);
        // The request's origin and destination strings become the route id and current route id,
        // so this path sends a non-empty reason when origin is set.
        this.walkRequest = buildRequestFromLocation(origin, destination, null, request);
        System.currentTimeMillis();
        NetResponse response;
        try {
            response = postRequest(this.walkRequest);
        } catch (Exception e) {
            return errorResult(e);
        }
        if (response != null && response.exception != null) {
            return errorResult(response.exception);
        }
        System.currentTimeMillis();
        return parseResponse(response, 6);
    }

    private WalkRouteResult errorResult(Exception e) {
        // An UnknownHostException is logged by its toString, and other exceptions are logged as
        // objects.
        TLog.e("navisdk", 1, new Object[]{"doSearchRoute_walk_error: ", e instanceof UnknownHostException ? e.toString() : e});
        WalkRouteResult result = new WalkRouteResult();
        // Every error result also sets this static default text on SearchConfig, shared by all
        // callers.
        SearchConfig.defaultText = "RouteSearchErrorDomainWalk";
        if (e instanceof NetUnavailableException) {
            result.errorCode = 1002;
            result.errorMessage2 = "无网络";
        } else {
            result.errorCode = 1001;
            result.errorMessage2 = "网络错误";
        }
        return result;
    }

    private WalkRouteResult parseResponse(NetResponse response, int pkgType) {
        if (response == null || response.data == null) {
            WalkRouteResult result = new WalkRouteResult();
            result.errorCode = 3001;
            result.errorMessage2 = "返回数据无效（或空）";
            return result;
        }
        // decodePackage returns null when decoding fails; parsePackage then treats any failure in
        // readResponse as a non-zero result.
        WalkRouteResult result2 = parsePackage(decodePackage(response), pkgType);
        // The raw bytes are added only when the parser kept the struct, which happens only when
        // routes were returned.
        if (!(result2 == null || result2.rsp == null)) {
            result2.data = result2.rsp.toByteArray("UTF-8");
        }
        return result2;
    }

    private Package decodePackage(NetResponse response) {
        Package pkg = null;
        try {
            return this.packageCodec.parsePackage(response.data, "UTF-8");
        } catch (Exception e) {
            TLog.e("navisdk", 4, "parse response", e);
            return pkg;
        }
    }

    private WalkRouteResult parsePackage(Package pkg, int pkgType) {
        JceStruct rsp = new WalkRouteRsp();
        WalkRouteResult routeResult;
        int lResult;
        try {
            lResult = this.packageCodec.readResponse(pkg, rsp, "UTF-8");
        } catch (Exception e) {
            TLog.e("navisdk", 4, "parse package", e);
            // A thrown read is treated like a non-zero read result, so both end in the 3001 result
            // below.
            lResult = 1;
        }
        if (lResult == 0) {
            try {
                routeResult = WalkRouteResultParser.parseWalkRoute(pkgType, this.walkRequest, rsp);
                return routeResult;
            } catch (Exception e) {
                // Parser exceptions, such as a route without segments, are logged and replaced by
                // the 3001 result.
                TLog.e("navisdk", 4, "parse package", e);
            }
        }
        routeResult = new WalkRouteResult();
        routeResult.errorCode = 3001;
        routeResult.errorMessage2 = "返回数据无效（或空）";
        return routeResult;
    }

    private WalkRouteRequest buildRequest(NaviPoi poiStart, NaviPoi poiEnd, ArrayList<NaviPoi> arrayList, RouteSearchOptions option) {
        GeoPoint startGeo = MapUtil.poiToGeoPoint(poiStart);
        GeoPoint endGeo = MapUtil.poiToGeoPoint(poiEnd);
        RoutePoint from = new RoutePoint();
        from.geoPoint = startGeo;
        from.poiId = poiStart.getPoiId();
        RoutePoint to = new RoutePoint();
        to.geoPoint = endGeo;
        to.poiId = poiEnd.getPoiId();
        // Plain searches send fixed values: adsorb length 40, empty route ids, heading 0, status
        // 10 and velocity 0, giving a status string starting "10$$" and ending "$$0.0".
        WalkRouteRequest request = new WalkRouteRequest(from, to, 0, 40, "", 0.0f, "", "", 0, false, 10, 0, NaviUtil.getApiKey(this.mContext));
        request.setPackageCodec(this.packageCodec);
        return request;
    }

    private WalkRouteRequest buildRequestFromLocation(NaviPoi poiStart, NaviPoi poiEnd, ArrayList<NaviPoi> arrayList, SearchRequest request) {
        GeoPoint startGeo = MapUtil.poiToGeoPoint(poiStart);
        GeoPoint endGeo = MapUtil.poiToGeoPoint(poiEnd);
        RoutePoint from = new RoutePoint();
        from.geoPoint = startGeo;
        from.poiId = poiStart.getPoiId();
        RoutePoint to = new RoutePoint();
        to.geoPoint = endGeo;
        to.poiId = poiEnd.getPoiId();
        // Location accuracy and velocity are truncated to whole numbers; accuracy 12.7 becomes
        // status 12, and velocity 1.9 is sent as "1.0".
        WalkRouteRequest walkRouteRequest = new WalkRouteRequest(from, to, 0, 40, "", 0.0f, request.origin, request.destination, request.heading, false, (int) request.location.getAccuracy(), (int) request.location.getVelocity(), NaviUtil.getApiKey(this.mContext));
        walkRouteRequest.setPackageCodec(this.packageCodec);
        return walkRouteRequest;
    }

    /**
     * With no request or a blank URL, nothing is sent and an empty NetResponse is returned.
     */
    private NetResponse postRequest(com.tencent.map.search.RouteRequest request) throws Exception {
        NetResponse response = new NetResponse();
        if (request == null) {
            return response;
        }
        String url = request.getUrl();
        if (StringUtil.isBlank(url)) {
            return response;
        }
        // The body is whatever toBytes returns, which is null when the request has no codec.
        return NetManager.getInstance().doPost(url, "Android_NaviSDK", request.toBytes(this.mContext), 5, null, null, 7000);
    }
}
