/*
 * Describes one walk or ride route query and serialises it for sending. buildRequest copies start,
 * destination and tuning values into a WalkRouteReq. toBytes wraps that request in a package with
 * an API key tag, choosing the ride or walk command from the type. toBytes returns null until
 * setCodec has supplied a codec, so setCodec must be called first.
 */
package com.tencent.map.search.walk;

import app.navi.sdk.engine.data.poi.RoutePoint;
import app.navi.device.NaviSysInfo;

import android.content.Context;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.map.ama.protocol.common.MAP_COMMON_CMD;
import com.tencent.map.ama.protocol.common.Point;
import com.tencent.map.ama.protocol.routesearch.SimplePOIRequestInfo;
import com.tencent.map.ama.protocol.routesearch.WalkRouteReq;
import com.tencent.map.ama.protocol.sosomap.Tag;
import com.tencent.map.search.PackageCodec;
import com.tencent.map.search.RouteRequest;
import com.tencent.map.search.RouteSearchDataException;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class WalkRouteRequest implements RouteRequest {
    private PackageCodec codec;
    private int adsorbLength;
    private float mAngle;
    private RoutePoint mFrom;
    private String mKey;
    private RoutePoint mTo;
    private int mType;
    private String routeId;
    private int fromLevel;
    private String routeTag;
    private String nowRouteId;
    private int yaw;
    private boolean walkMode;
    private int status;
    private float speed;

    /**
     * The int speed argument is widened into the float field. A type of 1 later selects the ride
     * command, and any other value selects the walk command.
     */
    public WalkRouteRequest(RoutePoint from, RoutePoint to, int fromLevel, int adsorbLength, String routeTag, float angle, String routeId, String nowRouteId, int yaw, boolean walkMode, int status, int speed, String key, int type) {
        super();
        this.mType = 0;
        this.mFrom = from;
        this.mTo = to;
        this.fromLevel = fromLevel;
        this.adsorbLength = adsorbLength;
        this.routeTag = routeTag;
        this.mAngle = angle;
        this.routeId = routeId;
        this.nowRouteId = nowRouteId;
        this.yaw = yaw;
        this.walkMode = walkMode;
        this.status = status;
        this.speed = speed;
        this.mKey = key;
        this.mType = type;
    }

    public JceStruct buildRequest(Context context) throws RouteSearchDataException {
        WalkRouteReq req = new WalkRouteReq();
        req.start = new SimplePOIRequestInfo();
        // A missing point or geoPoint leaves start without coordinates or uid instead of failing
        // here; dest below follows the same rule.
        if(this.mFrom != null && this.mFrom.geoPoint != null) {
            // Point takes longitude first, then latitude, both as E6-scaled integers.
            req.start.point = new Point(this.mFrom.geoPoint.getLongitudeE6(), this.mFrom.geoPoint.getLatitudeE6());
            req.start.uid = this.mFrom.poiId;
        }

        req.dest = new SimplePOIRequestInfo();
        if(this.mTo != null && this.mTo.geoPoint != null) {
            req.dest.point = new Point(this.mTo.geoPoint.getLongitudeE6(), this.mTo.geoPoint.getLatitudeE6());
            req.dest.uid = this.mTo.poiId;
        }

        // A non-empty routeId sets reason to a fixed marker; a null or empty routeId leaves it
        // empty.
        if(!TextUtils.isEmpty(this.routeId)) {
            req.reason = "ph";
        }
        else {
            req.reason = "";
        }

        req.mt = !this.walkMode ? 0 : 1;
        // Joins status, network type and speed with "$$", with speed formatted to one decimal
        // place. For example, status 10 and speed 3 give "10$$<network type>$$3.0".
        req.status = this.status + "$$" + NaviSysInfo.getNetworkType(context) + "$$" + new DecimalFormat("0.0").format(this.speed);
        req.bNeedUrl = true;
        req.routeid = this.routeId;
        req.now_routeid = this.nowRouteId;
        req.yawp = this.yaw;
        req.adsorb_len = this.adsorbLength;
        return req;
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
    public String getUrl() throws Error {
        return "https://routes.example/nav/walk";
    }

    @Override
    public byte[] toBytes(Context context) throws RouteSearchDataException {
        String command;
        if(this.codec == null) {
            return null;
        }

        WalkRouteReq req = (WalkRouteReq)this.buildRequest(context);
        if(this.mType == 1) {
            command = MAP_COMMON_CMD.ROUTE_RIDE.toString();
        }
        else {
            command = MAP_COMMON_CMD.ROUTE_WALK.toString();
        }

        com.tencent.map.ama.protocol.sosomap.Package pkg = this.codec.buildPackage(38, command, req);
        Tag tag = new Tag();
        tag.setKey("apikey");
        // A null key throws here, and getBytes uses the platform default charset.
        tag.setValue(this.mKey.getBytes());
        // Any existing tag list is replaced by one holding only the key tag.
        pkg.vTag = new ArrayList<>();
        pkg.vTag.add(tag);
        return pkg.toByteArray("UTF-8");
    }

    public void setCodec(PackageCodec codec) {
        this.codec = codec;
    }
}
