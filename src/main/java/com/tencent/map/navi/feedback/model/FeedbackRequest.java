/*
 * Holds one navigation feedback report: device and app details, recent GPS track points, the
 * routes being followed, the start and end points and a signature. Only the nested TrackPoint and
 * RouteInfo types turn their data into JSON. RouteInfo.toJson nests each of its own track points
 * through TrackPoint.toJson.
 */
package com.tencent.map.navi.feedback.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackRequest {

    public String apiKey;
    public int tag;
    public String reqId;
    public long reqTime;
    public int platform;
    public String source;
    public String osVersion;
    public String sdkVersion;
    public String machineModel;
    public String imei;
    public String policy;
    public String appVersion;
    public String userId;
    public String videoIds;// video_ids

    public String adcode;

    /** 当时定位点前的gps历史 */
    public CopyOnWriteArrayList<TrackPoint> trackPoints;

    /** 当前导航的路线信息 */
    public List<RouteInfo> routes;

    /** 订单id */
    public String orderId;

    /**
     * Start point; a Poi2 left at its defaults carries 0, 0 and a null poiId.
     */
    public Poi2 fromPOI;

    public Poi2 toPOI;

    // 签名
    public String sign;

    /**
     * poi信息
     */
    public static class Poi2 {
        /** 纬度 */
        public double lat = 0;
        /** 经度 */
        public double lng = 0;
        /** POI id */
        public String poiId = null;
    }

    /**
     * 定位点反馈信息
     */
    public static class TrackPoint {

        /** 定位时间戳 */
        public long locTime;
        /** 原始gps纬度 */
        public double lat = 0;
        /** 原始gps经度 */
        public double lng = 0;
        /** 半径 */
        public double radius = -1;
        /** gps速度 */
        public double speed = -1;
        /** gps方向 */
        public double bearing = -1;
        /** 吸附后的gps 纬度 */
        public double bindLat = 0;
        /** 吸附后的gps 经度 */
        public double bindLng = 0;
        /** 吸附后的gps 方向 */
        public double bindBearing = -1;
        /** 对应对路线的第几个点 */
        public int pointIdx = -1;
        /** 路线id */
        public String routeId = "-1";

        /**
         * Writes all eleven fields under fixed snake_case keys, so renaming a key changes the
         * output format. Unset sentinels such as -1 for radius, speed, bearings and point index,
         * or "-1" for the route id, are written as they are, not left out. JSONObject.put throws
         * JSONException for a NaN or infinite double.
         */
        public static JSONObject toJson(TrackPoint trackPoint) throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("loctime", trackPoint.locTime);
            jsonObject.put("lat", trackPoint.lat);
            jsonObject.put("lng", trackPoint.lng);
            jsonObject.put("radius", trackPoint.radius);
            jsonObject.put("bearing", trackPoint.bearing);
            jsonObject.put("speed", trackPoint.speed);
            jsonObject.put("bind_lat", trackPoint.bindLat);
            jsonObject.put("bind_lng", trackPoint.bindLng);
            jsonObject.put("bind_bearing", trackPoint.bindBearing);
            jsonObject.put("point_idx", trackPoint.pointIdx);
            jsonObject.put("route_id", trackPoint.routeId);
            return jsonObject;
        }
    }

    public static class RouteInfo {

        /** 起点 **/
        public String from;
        /** 终点 **/
        public String to;
        /** 路线id **/
        public String route_id;
        /** 路线折线 **/
        public String polyline;
        /** 定位点 */
        public CopyOnWriteArrayList<TrackPoint> trackPoints;
        
        /**
         * Builds one route object. A JSONException from any track point aborts the whole route.
         */
        public static JSONObject toJson(RouteInfo routeInfo) throws JSONException {
            JSONObject jsonObject = new JSONObject();
            // A null from, to, route_id or polyline leaves that key out, because JSONObject.put
            // with a null value removes the key.
            jsonObject.put("from", routeInfo.from);
            jsonObject.put("to", routeInfo.to);
            jsonObject.put("route_id", routeInfo.route_id);
            jsonObject.put("polyline", routeInfo.polyline);
            JSONArray jsonArray = new JSONArray();
            // A null list still produces an empty track_points array, so the key is always
            // present.
            if(routeInfo.trackPoints!=null){
                for (TrackPoint trackPoint : routeInfo.trackPoints) {
                    jsonArray.put(TrackPoint.toJson(trackPoint));
                }
            }
            jsonObject.put("track_points", jsonArray);
            return jsonObject;
        }
    }
}
