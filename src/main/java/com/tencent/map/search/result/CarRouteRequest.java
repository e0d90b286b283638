/*
 * Builds a car or truck route-search request and turns it into bytes for the route service. The
 * constructor takes the endpoints, waypoints, avoid flags, API key, heading, status and GPS
 * history, keeping a private sorted copy of at most 50 fixes. Setters then add the reroute reason,
 * route ids, truck parameters, avoid areas and the codec. toBytes needs setPackageBuilder to have
 * been called first, or it returns null. Otherwise it calls buildCarRouteReq, which copies every
 * field into a CarRouteReq, and wraps that in a Package whose only tag is the API key.
 */
package com.tencent.map.search.result;

import app.navi.guidance.MatchedPoint;
import app.navi.sdk.engine.data.poi.RoutePoint;
import navi.sdk.core.util.DistanceUtil;
import app.navi.device.MapUtil;
import app.navi.device.NaviSysInfo;

import android.content.Context;
import android.os.Build;

import com.qq.taf.jce.JceStruct;
import com.tencent.map.ama.protocol.common.Gps;
import com.tencent.map.ama.protocol.common.Point;
import com.tencent.map.ama.protocol.routesearch.CarRouteReq;
import com.tencent.map.ama.protocol.routesearch.LimitArea;
import com.tencent.map.ama.protocol.routesearch.SimplePOIRequestInfo;
import com.tencent.map.ama.protocol.routesearch.TruckParamsReq;
import com.tencent.map.ama.protocol.sosomap.Package;
import com.tencent.map.ama.protocol.sosomap.Tag;
import com.tencent.map.navi.TencentNavi;
import com.tencent.map.navi.car.TruckRouteSearchParams;
import com.tencent.map.navi.data.GpsLocation;
import com.tencent.map.search.ApiUrls;
import com.tencent.map.search.PackageCodec;
import com.tencent.map.search.RouteRequest;
import com.tencent.map.search.RouteSearchDataException;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CarRouteRequest implements RouteRequest {
    private RoutePoint mFrom;
    private RoutePoint to;
    /**
     * The constructor copies the caller's entries into this list, so later changes to the caller's
     * list do not reach the request. getWayPoints hands out this same list, so callers can still
     * edit it.
     */
    private List<WayPoint> wayPoints = new ArrayList<WayPoint>();
    private boolean avoidHighway;
    private boolean avoidToll;
    private boolean avoidCongestion;
    private String mKey;

    private float mAngle;
    /**
     * Stays null unless the constructor got a non-empty list. Afterwards it is a subList view over
     * a private copy and holds no more than 50 fixes.
     */
    private List<GpsLocation> gpsLocations = null;
    private int mNaviScene;
    /**
     * Codes 1 to 5 pick the reason string and its extra fields in buildCarRouteReq. Any other
     * value sends an empty reason.
     */
    private int reason;
    private int selRemainDist;
    private int selRemainTime;
    private String navSessionId = "";
    private String routeId = "";
    private String nowRouteId = "";
    private int statusCode;
    private float decimalValue;
    private MatchedPoint attachedPoint;
    /**
     * Sent as yawp on every request, and also as sel_coor_start when reason is 4.
     */
    private int pointIndex = 0;
    private int userHint;
    /**
     * While true, mt is set to 2 for trips whose start-to-end distance is at most 1000000 in
     * DistanceUtil's units.
     */
    private boolean mtEnabled = true;
    private TruckRouteSearchParams mTruckRouteSearchParams;
    private List<List<LatLng>> mAvoidAreaList;
    private String mLicenseNumber;

    /**
     * toBytes returns null until this is set through setPackageBuilder.
     */
    private PackageCodec packageBuilder = null;
    private ArrayList<String> refRouteIds;

    /**
     * Leaves both endpoints null, so buildCarRouteReq sends start and dest with no point or uid.
     */
    public CarRouteRequest() {
    }

    public CarRouteRequest(RoutePoint from, RoutePoint to, List<WayPoint> wayPoints,
            boolean avoidHighway,
            boolean avoidToll, boolean avoidCongestion, int naviScene, String key, float angle,
            int status, int decimalValue, MatchedPoint attachedPoint, List<GpsLocation> gpsLocations) {
        mFrom = from;
        this.to = to;
        if (wayPoints != null && wayPoints.size() > 0) {
            this.wayPoints.addAll(wayPoints);
        }

        this.avoidHighway = avoidHighway;
        this.avoidToll = avoidToll;
        this.avoidCongestion = avoidCongestion;
        mKey = key;
        mAngle = angle;
        mNaviScene = naviScene;
        // A status of 0 becomes 10, which then leads the status string, as in "10$$...".
        statusCode = status == 0 ? 10 : status;
        // The int is widened to float and later printed with one decimal, so 3 becomes "3.0".
        this.decimalValue = decimalValue;
        this.attachedPoint = attachedPoint;

        List<GpsLocation> gpsCopyList = null;
        // If the copy throws ArrayIndexOutOfBoundsException, gpsCopyList stays null and the
        // request carries no GPS history.
        try {
            if (gpsLocations != null && gpsLocations.size() != 0) {

                gpsCopyList = new ArrayList<GpsLocation>(gpsLocations);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }

        if (gpsCopyList != null && gpsCopyList.size() > 0) {
            // List.sort on a list only exists from Android N. On older devices the fixes keep the
            // caller's order before trimming.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                gpsCopyList.sort(new GpsTimeComparator(this));
            }
            // 只保留列表末尾50条
            this.gpsLocations = gpsCopyList.subList(Math.max(0, gpsCopyList.size() - 50), gpsCopyList.size());
        }
    }

    public void setTruckRouteSearchParams(TruckRouteSearchParams params) {
        mTruckRouteSearchParams = params;
    }

    public void setNaviScene(int scene) {
        mNaviScene = scene;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setSelRemainDist(int selRemainDist) {
        this.selRemainDist = selRemainDist;
    }

    public void setSelRemainTime(int selRemainTime) {
        this.selRemainTime = selRemainTime;
    }

    public void setUserHint(int userHint) {
        this.userHint = userHint;
    }

    public void setNowRouteId(String nowRouteId) {
        this.nowRouteId = nowRouteId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.mLicenseNumber = licenseNumber;
    }

    public void setNavSessionId(String navSessionId) {
        this.navSessionId = navSessionId;
    }

    public String getNowRouteId() {
        return nowRouteId;
    }

    public String getNavSessionId() {
        return navSessionId;
    }

    @Override
    public RoutePoint getFrom() {
        return mFrom;
    }

    public int getNaviScene() {
        return mNaviScene;
    }

    public int getReason() {
        return reason;
    }

    @Override
    public RoutePoint getTo() {
        return to;
    }

    @Override
    public String getUrl() {
        return ApiUrls.routeUrl;
    }

    public List<WayPoint> getWayPoints() {
        return wayPoints;
    }

    public void setRefRouteIds(ArrayList<String> refRouteIds) {
        this.refRouteIds = refRouteIds;
    }

    @Override
    public byte[] toBytes(Context context) throws RouteSearchDataException {
        // Without a codec nothing is encoded and the caller gets null instead of bytes.
        if (packageBuilder == null) {
            return null;
        }
        JceStruct cmd = buildCarRouteReq(context);
        // The request is packed under command id 10101 with the name "CMD_ROUTE_CAR_SNS".
        Package pack = packageBuilder.buildPackage(10101, "CMD_ROUTE_CAR_SNS", cmd);
        Tag tag = new Tag();
        tag.setKey("apikey");
        tag.setValue(mKey.getBytes());
        // Replaces any tags the codec set, so the apikey tag is the only one sent.
        pack.vTag = new ArrayList<Tag>();
        pack.vTag.add(tag);
        return pack.toByteArray("UTF-8");
    }

    /**
     * Fills a fresh CarRouteReq on every call and only reads fields, so it can be called again
     * after the setters change.
     */
    public JceStruct buildCarRouteReq(Context context) throws RouteSearchDataException {

        CarRouteReq carRouteReq = new CarRouteReq();

        carRouteReq.start = new SimplePOIRequestInfo();
        LatLng startLatLng = null;
        // When an endpoint or its geoPoint is null, the point and uid stay unset and the LatLng
        // stays null. That null still goes to DistanceUtil.getDistance below.
        if (mFrom != null && mFrom.geoPoint != null) {
            startLatLng = MapUtil.geoPointToLatLng(mFrom.geoPoint);
            carRouteReq.start.point = new Point(mFrom.geoPoint.getLongitudeE6(), mFrom.geoPoint.getLatitudeE6());
            carRouteReq.start.uid = mFrom.poiId;
        }
        carRouteReq.dest = new SimplePOIRequestInfo();
        LatLng endLatLng = null;
        if (to != null && to.geoPoint != null) {
            endLatLng = MapUtil.geoPointToLatLng(to.geoPoint);
            carRouteReq.dest.point = new Point(to.geoPoint.getLongitudeE6(), to.geoPoint.getLatitudeE6());
            carRouteReq.dest.uid = to.poiId;
        }

        // Each avoid flag writes 1 only when it is true. When it is false the field keeps
        // CarRouteReq's default.
        carRouteReq.cond = 0;
        if (avoidToll) {
            carRouteReq.notoll = 1;
        }

        if (avoidHighway) {
            carRouteReq.nohighway = 1;
        }

        if (avoidCongestion) {
            carRouteReq.traffic = 1;
        }

        Point attached = null;
        // The snapped position is used only when it is marked valid and has a location. Degrees
        // are scaled by 10^6 and truncated, so 39.9087654 becomes 39908765.
        if (attachedPoint != null && attachedPoint.valid
                && attachedPoint.location != null) {
            attached = new Point();
            attached.latitude = (int) (attachedPoint.location.latitude * Math
                    .pow(10, 6));
            attached.longitude = (int) (attachedPoint.location.longitude * Math
                    .pow(10, 6));
        }
        carRouteReq.usr_pos = attached;

        carRouteReq.reason = "";
        carRouteReq.usr_hint = 0;
        // The heading goes in angle by default. The reason codes map to strings: 1 gives "ph", 2
        // "hint", 3 "up", 4 "fork" and 5 "routerefresh".
        carRouteReq.angle = String.valueOf(mAngle);
        if (this.reason == 1) {
            carRouteReq.reason = "ph";
        } else if (this.reason == 2) {
            carRouteReq.reason = "hint";
            carRouteReq.usr_hint = this.userHint;
            // A user hint of 5 moves the heading from angle to spec_angle and leaves angle as an
            // empty string.
            if (userHint == 5) {
                carRouteReq.angle = "";
                carRouteReq.spec_angle = String.valueOf(mAngle);
            }
        } else if (this.reason == 3) {
            carRouteReq.reason = "up";
        } else if (this.reason == 4) {
            // A fork request sends the remaining distance and time, pointIndex, nowRouteId in both
            // selected-route fields, and the snapped point as adj_start.
            carRouteReq.reason = "fork";
            carRouteReq.sel_remain_dist = this.selRemainDist;
            carRouteReq.sel_remain_time = this.selRemainTime;
            carRouteReq.sel_coor_start = pointIndex;
            carRouteReq.sel_routeid = nowRouteId;
            carRouteReq.ref_sel_routeid = nowRouteId;
            carRouteReq.adj_start = attached;
        } else if (this.reason == 5) {
            carRouteReq.reason = "routerefresh";
        }

        if (wayPoints.size() > 0) {
            ArrayList<SimplePOIRequestInfo> simplePOIRequestInfos = new ArrayList<SimplePOIRequestInfo>();
            // passtag is sized to every waypoint. A null waypoint or null pass is skipped, leaving
            // 0 at its index, and only the kept points are added to pass.
            carRouteReq.passtag = new byte[wayPoints.size()];
            for (int i = 0; i < wayPoints.size(); i++) {
                WayPoint waypoint = wayPoints.get(i);
                if (waypoint != null && waypoint.pass != null) {
                    SimplePOIRequestInfo simplePOIRequestInfo = new SimplePOIRequestInfo();
                    simplePOIRequestInfo.point = new Point(waypoint.pass.geoPoint.getLongitudeE6(), waypoint.pass.geoPoint.getLatitudeE6());
                    if (waypoint.pass.poiId != null) {
                        simplePOIRequestInfo.uid = waypoint.pass.poiId;
                    }
                    simplePOIRequestInfos.add(simplePOIRequestInfo);
                    carRouteReq.passtag[i] = waypoint.passType;
                    // For passType 1, bound is set only when both bound corners exist. If several
                    // waypoints have type 1, the last one that qualifies wins for bound, and the
                    // last type-1 waypoint wins for scale.
                    if (waypoint.passType == 1) {
                        if (waypoint.boundStart != null
                                && waypoint.boundEnd != null) {
                            carRouteReq.bound = new ArrayList<Point>();
                            carRouteReq.bound.add(new Point(waypoint.boundStart.getLongitudeE6(), waypoint.boundStart.getLatitudeE6()));
                            carRouteReq.bound.add(new Point(waypoint.boundEnd.getLongitudeE6(), waypoint.boundEnd.getLatitudeE6()));
                        }
                        carRouteReq.scale = waypoint.scale;
                    }
                }
            }
            carRouteReq.pass = simplePOIRequestInfos;
        }

        // The mt field starts at 0 and is raised to 2 only when mtEnabled is true and this
        // distance is within the limit.
        double startEndPointDistance = DistanceUtil.getDistance(startLatLng, endLatLng);
        carRouteReq.mt = 0;
        if (mtEnabled && startEndPointDistance <= 1000000) {
            carRouteReq.mt = 2;
        }

        // 导航sdk附加参数：navid=appTag,startTime,sessionId,sdk版本号
        StringBuilder navIdBuilder = new StringBuilder();
        // args is "&" followed by the navid entry, the two parts of the one string.
        navIdBuilder.append("&");
        String navId = "navid=" + NaviSysInfo.appTag + "," + NaviSysInfo.startTime + "," + NaviSysInfo.sessionId + ",5.2.7.2";
        // Strings longer than 100 characters are cut to 100.
        if (navId.length() > 100) {
            navId = navId.substring(0, 100);
        }
        navIdBuilder.append(navId);
        carRouteReq.args = navIdBuilder.toString();

        DecimalFormat df = new DecimalFormat("0.0");
        // The status string joins three parts with "$$": the status code, the value returned by
        // getNetworkType, and decimalValue with one decimal. For example, 10 and 3 give
        // "10$$<network>$$3.0".
        carRouteReq.status = statusCode + "$$" + NaviSysInfo.getNetworkType(context) + "$$" + df.format(decimalValue);

        carRouteReq.bNeedUrl = true;
        carRouteReq.jam = 1;
        carRouteReq.lane = 3;
        carRouteReq.br_ver = 6;
        carRouteReq.https = 1;
        carRouteReq.nav_scene = mNaviScene;
        carRouteReq.nav_mode = "nav";

        carRouteReq.car_number = mLicenseNumber;
        carRouteReq.imei = TencentNavi.getDeviceId(context);
        carRouteReq.avoid_limit = true;
        carRouteReq.routeid = routeId;
        carRouteReq.now_routeid = nowRouteId;
        carRouteReq.yawp = pointIndex;
        carRouteReq.adsorb_len = 40;
        // ts is Unix time in whole seconds.
        carRouteReq.ts = System.currentTimeMillis() / 1000;
        carRouteReq.cloud_ver = 3;
        carRouteReq.nav_session_id = navSessionId;
        carRouteReq.ref_routeids = refRouteIds;

        if (this.gpsLocations != null && this.gpsLocations.size() > 0) {
            ArrayList<Gps> gpsList = new ArrayList<Gps>();
            for (int i = 0; i < this.gpsLocations.size(); i++) {
                GpsLocation gps = this.gpsLocations.get(i);

                if (gps != null) {
                    // Coordinates are scaled by 10^6 and truncated. Accuracy is cast to int before
                    // it is multiplied, so 4.7 becomes 4000. Velocity is multiplied by 3.6, so 10
                    // becomes 36. Time is divided by 1000 and truncated, so 1500 becomes 1.
                    Gps gpsItem = new Gps((int) (gps.getLongitude() * 1000000), (int) (gps.getLatitude() * 1000000),
                            (int) gps.getPhoneDirection(), (int) gps.getDirection(),
                            ((int) gps.getAccuracy()) * 1000, (int) (gps.getVelocity() * 3.6),
                            (long) (gps.getTime() / 1000.0), 0, 0, 0, 0, 0, 0, 0);

                    gpsList.add(gpsItem);
                }
            }
            carRouteReq.gps = gpsList;
        }
        if (mTruckRouteSearchParams != null) {
            TruckParamsReq truckParamsReq = new TruckParamsReq();
            truckParamsReq.truck_type = mTruckRouteSearchParams.getTruckType();
            truckParamsReq.length = mTruckRouteSearchParams.getLength();
            truckParamsReq.width = mTruckRouteSearchParams.getWidth();
            truckParamsReq.high = mTruckRouteSearchParams.getHigh();
            truckParamsReq.weight = mTruckRouteSearchParams.getWeight();
            truckParamsReq.axcnt = mTruckRouteSearchParams.getAxcnt();
            truckParamsReq.axload = mTruckRouteSearchParams.getAxload();
            carRouteReq.truck_params = truckParamsReq;
            // Whenever truck parameters are present, 301 replaces the scene set by the constructor
            // or setNaviScene.
            carRouteReq.nav_scene = 301;
        }

        // Each inner list becomes one LimitArea, with vertices scaled by 10^6 and truncated. An
        // empty inner list gives an area with no vertices.
        if (mAvoidAreaList != null) {
            ArrayList<LimitArea> avoids = new ArrayList<>();
            for (List<LatLng> avoidList : mAvoidAreaList) {
                LimitArea limitArea = new LimitArea();
                ArrayList<Point> points = new ArrayList<>();
                for (LatLng latLng : avoidList) {
                    Point point = new Point();
                    point.longitude = (int) (latLng.getLongitude() * 1E6);
                    point.latitude = (int) (latLng.getLatitude() * 1E6);
                    points.add(point);
                }
                limitArea.vertices = points;
                avoids.add(limitArea);
            }
            carRouteReq.limit_area_list = avoids;
        }
        return carRouteReq;
    }

    public void setAvoidAreaList(List<List<LatLng>> avoidAreaList) {
        mAvoidAreaList = avoidAreaList;
    }

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    /**
     * Must be called before toBytes, since toBytes returns null while the codec is null.
     */
    public void setPackageBuilder(PackageCodec builder) {
        packageBuilder = builder;
    }
}
