/*
 * Runs walk and ride route searches over the network and turns each reply into a WalkRouteResult.
 * Both entry points build a WalkRouteRequest, store it in the request field and post it. The reply
 * is then decoded through parsePackage, parseRoute and WalkRouteParser, which reads the stored
 * request back to resolve points. Network failures become code 1001 or 1002, and an empty or
 * unparseable reply becomes 4001. The request lives in an instance field between building and
 * parsing, so searches on one instance must not overlap.
 */
package com.tencent.map.search.walk;

import app.navi.sdk.engine.data.poi.RoutePoint;
import app.navi.device.MapUtil;
import app.navi.device.NaviUtil;
import app.navi.device.StringUtil;

import android.content.Context;

import com.qq.taf.jce.JceStruct;
import com.tencent.map.ama.protocol.routesearch.WalkRouteRsp;
import com.tencent.map.navi.beacon.GeoPoint;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.navi.ride.RideRouteSearchOptions;
import com.tencent.map.search.PackageCodec;
import com.tencent.map.search.RouteRequest;
import com.tencent.map.search.RouteSearchOptions;
import com.tencent.map.search.RouteSearchService;
import com.tencent.map.search.SearchBase;
import com.tencent.map.search.SearchConfig;
import com.tencent.map.search.SearchRequest;
import com.tencent.map.search.result.WalkRouteResult;
import com.tencent.map.tools.net.exception.NetUnavailableException;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.net.NetManager;
import com.tencent.tencentmap.net.NetResponse;

import java.net.UnknownHostException;
import java.util.ArrayList;

public class WalkRouteSearcher extends SearchBase implements RouteSearchService {
    private PackageCodec codec;
    private WalkRouteRequest request;

    public WalkRouteSearcher(Context context) {
        super(context);
        this.codec = new PackageCodec(context.getApplicationContext());
    }

    /**
     * Exceptions thrown while posting and exceptions carried inside the response both go through
     * errorResult. Only a response without an exception reaches parsing.
     */
    public WalkRouteResult searchRoute(NaviPoi from, NaviPoi to, ArrayList<NaviPoi> passPoints, RouteSearchOptions options) {
        this.request = this.buildRequest(from, to, passPoints, options);
        System.currentTimeMillis();
        NetResponse response = null;
        try {
            response = this.doRequest(this.request);
        }
        catch(Exception e) {
            return this.errorResult(e);
        }

        if(response != null && response.exception != null) {
            return this.errorResult(response.exception);
        }

        System.currentTimeMillis();
        return this.toRouteResult(response, 6);
    }

    private WalkRouteResult errorResult(Exception exception) {
        Object[] logArgs = new Object[2];
        logArgs[0] = "doSearchRoute_ride_error: ";
        // UnknownHostException is logged as its string form, and any other exception as the object
        // itself.
        Object detail = exception instanceof UnknownHostException ? exception.toString() : exception;
        logArgs[1] = detail;
        TLog.e("navisdk", 1, logArgs);
        WalkRouteResult result = new WalkRouteResult();
        // This also overwrites the static SearchConfig.defaultText, which is shared with any other
        // code that reads it.
        SearchConfig.defaultText = "RouteSearchErrorDomainRide";
        // Only NetUnavailableException gets 1002; any other exception, including
        // UnknownHostException, gets 1001.
        if(exception instanceof NetUnavailableException) {
            result.errorCode = 1002;
            result.errorMessage2 = "\u65e0\u7f51\u7edc";
        }
        else {
            result.errorCode = 1001;
            result.errorMessage2 = "\u7f51\u7edc\u9519\u8bef";
        }

        return result;
    }

    private WalkRouteRequest buildRequest(NaviPoi from, NaviPoi to, ArrayList<NaviPoi> passPoints, RouteSearchOptions options) {
        GeoPoint fromPoint = MapUtil.poiToGeoPoint(from);
        GeoPoint toPoint = MapUtil.poiToGeoPoint(to);
        RoutePoint start = new RoutePoint();
        start.geoPoint = fromPoint;
        start.poiId = from.getPoiId();
        RoutePoint dest = new RoutePoint();
        dest.geoPoint = toPoint;
        dest.poiId = to.getPoiId();
        // The type comes only from RideRouteSearchOptions. Null or any other options give 0, which
        // selects the walk command.
        int type = options == null || !(options instanceof RideRouteSearchOptions) ? 0 : ((RideRouteSearchOptions)options).getType();
        String key = NaviUtil.getApiKey(this.mContext);
        // Uses fixed values: adsorb length 40, empty route ids, yaw 0, walk mode off, status 10
        // and speed 0.
        WalkRouteRequest routeRequest = new WalkRouteRequest(start, dest, 0, 40, "", 0.0F, "", "", 0, false, 10, 0, key, type);
        routeRequest.setCodec(this.codec);
        return routeRequest;
    }

    /**
     * A null request or a blank URL returns a freshly constructed NetResponse without posting
     * anything.
     */
    private NetResponse doRequest(RouteRequest routeRequest) throws Exception {
        NetResponse response = new NetResponse();
        if(routeRequest == null) {
            return response;
        }

        String url = routeRequest.getUrl();
        if(StringUtil.isBlank(url)) {
            return response;
        }

        // toBytes returns null only without a codec, and both builders in this class set one from
        // the constructor.
        return NetManager.getInstance().doPost(url, "Android_NaviSDK", routeRequest.toBytes(this.mContext), 5, null, null, 7000);
    }

    /**
     * A missing response or missing data gives 4001, and so does a null parse result. On success,
     * the kept response is re-serialised into result.data, which stays null when rsp is null.
     */
    private WalkRouteResult toRouteResult(NetResponse response, int type) {
        byte[] data = null;
        if(response != null && response.data != null) {
            WalkRouteResult result = this.parseRoute(this.parsePackage(response), type);
            if(result == null) {
                result = new WalkRouteResult();
                result.errorCode = 4001;
                result.errorMessage2 = "\u8fd4\u56de\u6570\u636e\u65e0\u6548\uff08\u6216\u7a7a\uff09";
            }
            else {
                JceStruct jceStruct = result.rsp;
                if(jceStruct != null) {
                    data = jceStruct.toByteArray("UTF-8");
                }

                result.data = data;
            }

            return result;
        }

        WalkRouteResult invalidResult = new WalkRouteResult();
        invalidResult.errorCode = 4001;
        invalidResult.errorMessage2 = "\u8fd4\u56de\u6570\u636e\u65e0\u6548\uff08\u6216\u7a7a\uff09";
        return invalidResult;
    }

    /**
     * Returns null when the package is missing, when readResponse throws or returns non-zero, or
     * when WalkRouteParser throws. code starts at 1, so an exception inside readResponse also
     * counts as a failure.
     */
    private WalkRouteResult parseRoute(com.tencent.map.ama.protocol.sosomap.Package pkg, int type) {
        int code = 1;
        if(pkg == null) {
            return null;
        }

        WalkRouteRsp rsp = new WalkRouteRsp();
        try {
            code = this.codec.readResponse(pkg, rsp, "UTF-8");
        }
        catch(Exception e) {
            TLog.e("navisdk", 4, "parse package", e);
        }

        if(code != 0) {
            return null;
        }

        try {
            // Error results built by WalkRouteParser are returned unchanged; only thrown
            // exceptions become null here.
            return WalkRouteParser.parseResponse(type, this.request, rsp);
        }
        catch(Exception e) {
            TLog.e("navisdk", 4, "parse package", e);
            return null;
        }
    }

    private com.tencent.map.ama.protocol.sosomap.Package parsePackage(NetResponse response) {
        if(response == null) {
            return null;
        }

        byte[] data = response.data;
        if(data == null) {
            return null;
        }

        try {
            return this.codec.parsePackage(data, "UTF-8");
        }
        catch(Exception e) {
            TLog.e("navisdk", 4, "parse response", e);
            return null;
        }
    }

    /**
     * The destination's E6 coordinates are divided by 1E06 back to degrees. For example, a
     * latitudeE6 of 39900000 becomes 39.9.
     */
    public WalkRouteResult searchRide(SearchRequest searchRequest) {
        NaviPoi from = new NaviPoi(searchRequest.location.getLatitude(), searchRequest.location.getLongitude());
        NaviPoi to = new NaviPoi(searchRequest.routeOptions.geoPoint.getLatitudeE6() / 1E06, searchRequest.routeOptions.geoPoint.getLongitudeE6() / 1E06);
        to.setPoiId(searchRequest.routeOptions.poiId);
        this.request = this.buildRideRequest(from, to, null, searchRequest);
        System.currentTimeMillis();
        NetResponse response = null;
        try {
            response = this.doRequest(this.request);
        }
        catch(Exception e) {
            return this.errorResult(e);
        }

        if(response != null && response.exception != null) {
            return this.errorResult(response.exception);
        }

        System.currentTimeMillis();
        return this.toRouteResult(response, 6);
    }

    private WalkRouteRequest buildRideRequest(NaviPoi from, NaviPoi to, ArrayList<NaviPoi> passPoints, SearchRequest searchRequest) {
        GeoPoint fromPoint = MapUtil.poiToGeoPoint(from);
        GeoPoint toPoint = MapUtil.poiToGeoPoint(to);
        RoutePoint start = new RoutePoint();
        start.geoPoint = fromPoint;
        start.poiId = from.getPoiId();
        RoutePoint dest = new RoutePoint();
        dest.geoPoint = toPoint;
        dest.poiId = to.getPoiId();
        String key = NaviUtil.getApiKey(this.mContext);
        // Unlike buildRequest, this passes origin as routeId and destination as nowRouteId,
        // heading as yaw, and accuracy and velocity truncated to int as status and speed. A
        // non-empty origin therefore sets the request's reason marker. Type 0 means the walk
        // command is always used.
        WalkRouteRequest routeRequest = new WalkRouteRequest(start, dest, 0, 40, "", 0.0F, searchRequest.origin, searchRequest.destination, searchRequest.heading, false, ((int)searchRequest.location.getAccuracy()), ((int)searchRequest.location.getVelocity()), key, 0);
        routeRequest.setCodec(this.codec);
        return routeRequest;
    }
}
