/*
 * Carries the endpoints and tracking values of one walking-route query and turns them into the
 * bytes of a request package. The searcher constructs it, hands it the shared codec through
 * setPackageCodec, and the network layer then calls getUrl and toBytes. toBytes builds the request
 * struct with buildWalkRouteReq, wraps it in a package and attaches the key as the package's only
 * tag. Without a codec toBytes returns null instead of bytes.
 */
package com.tencent.map.search.walk2;

import android.content.Context;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.map.ama.protocol.common.MAP_COMMON_CMD;
import com.tencent.map.ama.protocol.common.Point;
import com.tencent.map.ama.protocol.routesearch.SimplePOIRequestInfo;
import com.tencent.map.ama.protocol.routesearch.WalkRouteReq;
import com.tencent.map.ama.protocol.sosomap.Package;
import com.tencent.map.ama.protocol.sosomap.Tag;
import com.tencent.map.navi.beacon.GeoPoint;
import com.tencent.map.search.PackageCodec;
import com.tencent.map.search.RouteSearchDataException;
import com.tencent.map.search.RouteRequest;
import app.navi.sdk.engine.data.poi.RoutePoint;
import app.navi.device.NaviSysInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Holds the walk-route query and serialises it into a package. setPackageCodec must be called
 * before toBytes.
 */
public class WalkRouteRequest implements RouteRequest {
    private int adsorbLen;
    private float mAngle;
    private RoutePoint mFrom;
    private String mKey;
    private RoutePoint mTo;
    private PackageCodec packageCodec;
    private String routeId;
    private int routeType;
    private String tag;
    private int heading;
    private String nowRouteId;
    private int status;
    private boolean useMtFlag;
    private float velocity;

    /**
     * Velocity arrives as a whole number and is kept as a float, so buildWalkRouteReq can format
     * it with one decimal place, e.g. 3 becomes "3.0".
     */
    public WalkRouteRequest(RoutePoint from, RoutePoint to, int routeType, int adsorbLen, String tag, float angle, String routeId, String nowRouteId, int heading, boolean useMtFlag, int status, int velocity, String key) {
        this.mFrom = from;
        this.mTo = to;
        this.routeType = routeType;
        this.adsorbLen = adsorbLen;
        this.tag = tag;
        this.mAngle = angle;
        this.routeId = routeId;
        this.nowRouteId = nowRouteId;
        this.heading = heading;
        this.useMtFlag = useMtFlag;
        this.status = status;
        this.velocity = (float) velocity;
        this.mKey = key;
    }

    public void setPackageCodec(PackageCodec codec) {
        this.packageCodec = codec;
    }

    @Override
    public RoutePoint getFrom() {
        return this.mFrom;
    }

    @Override
    public RoutePoint getTo() {
        return this.mTo;
    }

    @Override
    public byte[] toBytes(Context context) throws RouteSearchDataException {
        if (this.packageCodec == null) {
            return null;
        }
        WalkRouteReq walkRouteReq = (WalkRouteReq) buildWalkRouteReq(context);
        // The package is built with type 38 and the walk-route command name, and carries the
        // struct from buildWalkRouteReq as its body.
        Package walkPkg = this.packageCodec.buildPackage(38, MAP_COMMON_CMD.CMD_WALK_ROUTE.toString(), walkRouteReq);
        Tag tag = new Tag();
        tag.setKey("apikey");
        tag.setValue(this.mKey.getBytes());
        // Assigning a new list drops any tags the codec placed on the package, so the key tag is
        // the only one sent; getBytes uses the platform default charset.
        walkPkg.vTag = new ArrayList();
        walkPkg.vTag.add(tag);
        return walkPkg.toByteArray("UTF-8");
    }

    public JceStruct buildWalkRouteReq(Context context) throws RouteSearchDataException {
        WalkRouteReq walkRouteReq = new WalkRouteReq();
        walkRouteReq.start = new SimplePOIRequestInfo();
        // A missing point leaves start.geoPoint unset while the start info object is still sent.
        if (!(this.mFrom == null || this.mFrom.geoPoint == null)) {
            walkRouteReq.start.point = new Point(this.mFrom.geoPoint.getLongitudeE6(), this.mFrom.geoPoint.getLatitudeE6());
            walkRouteReq.start.uid = this.mFrom.poiId;
        }
        walkRouteReq.dest = new SimplePOIRequestInfo();
        if (!(this.mTo == null || this.mTo.geoPoint == null)) {
            walkRouteReq.dest.point = new Point(this.mTo.geoPoint.getLongitudeE6(), this.mTo.geoPoint.getLatitudeE6());
            walkRouteReq.dest.uid = this.mTo.poiId;
        }
        // The reason is "ph" only when a route id was supplied, as in location-based searches;
        // plain searches send an empty reason.
        if (TextUtils.isEmpty(this.routeId)) {
            walkRouteReq.reason = "";
        } else {
            walkRouteReq.reason = "ph";
        }
        // The boolean flag goes on the wire as 0 or 1.
        int i = this.useMtFlag ? 1 : 0;
        walkRouteReq.mt = i;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // Status, network type and velocity are joined with "$$"; status 10 and velocity 0 give
        // "10$$<network type>$$0.0". DecimalFormat uses the default locale's decimal separator.
        String s = this.status + "$$" + NaviSysInfo.getNetworkType(context) + "$$" + decimalFormat.format(this.velocity);
        walkRouteReq.status = s;
        walkRouteReq.bNeedUrl = true;
        walkRouteReq.routeid = this.routeId;
        walkRouteReq.now_routeid = this.nowRouteId;
        walkRouteReq.yawp = this.heading;
        walkRouteReq.adsorb_len = this.adsorbLen;
        return walkRouteReq;
    }

    @Override
    public String getUrl() throws Error {
        // The endpoint is fixed; postRequest skips sending when the URL is blank, so this must
        // stay non-blank.
        return "https://route-gateway.example/nav/walk";
    }
}
