/*
 * Builds the signed JSON body of a feedback report from UploadPercentor's static state, and posts
 * a previously cached report, with SubmitCallback passing the reply to a SubmitListener.
 * buildRequest fills a FeedbackRequest and a JSONObject side by side. The JSON is what gets sent,
 * while the request object only feeds sign, which passes a sorted subset of its fields to
 * SignUtil.sign. submit does not call buildRequest; it reads already built JSON from FeedbackCache
 * by key.
 */
package com.tencent.map.navi.feedback.upload;

import android.content.Context;
import android.os.Build;

import com.tencent.map.navi.TencentNavi;
import com.tencent.map.navi.feedback.model.FeedbackRequest;
import com.tencent.map.navi.feedback.model.FeedbackRequest.RouteInfo;
import com.tencent.map.navi.feedback.model.FeedbackRequest.TrackPoint;
import com.tencent.map.navi.report.feedback.util.FeedbackCache;
import com.tencent.map.navi.report.feedback.util.SignUtil;
import com.tencent.map.navi.feedback.screen.percentor.UploadPercentor;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.navi.surport.net.NetBuilder;
import com.tencent.navi.surport.net.NetManager;
import com.tencent.navi.surport.utils.DeviceUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackSubmitter {

    public interface SubmitListener {
        void onSuccess();

        void onFailure(String msg);
    }

    private Context mContext;
    /**
     * Package-private so SubmitCallback can reach it. SubmitCallback calls it without a null
     * check, so it must be set before submit.
     */
    SubmitListener  listener;

    public FeedbackSubmitter(Context context, SubmitListener listener) {
        mContext = context;
        this.listener = listener;
    }

    /**
     * Treats null and "" alike; sign uses it to leave such fields out of the signature.
     */
    private static boolean isEmpty(String content) {
        return content == null || content.equals("");
    }

    /**
     * Loads the cached JSON string for the key, reparses it and posts its bytes; the reply arrives
     * later in SubmitCallback. If the cached text cannot be parsed, the error is logged and the
     * entry is removed from the cache, and the listener is not told.
     */
    public void submit(String feedbackKey) {
        try {
            String feedbackJson = FeedbackCache.load(mContext, feedbackKey);
            JSONObject feedbackObject = new JSONObject(feedbackJson);
            NetBuilder builder = new NetBuilder();
            // getBytes() without an argument encodes with the platform default charset.
            builder.setUrl("https://feedback.example/lbs_feedback/feedback/submit")
                    .setbytes(feedbackObject.toString().getBytes())
                    .setContentType("application/json");
            NetManager.getInstance().post(100010, builder, new SubmitCallback(this));
        } catch (JSONException e) {
            TLog.e("FeedbackModle", 1,
                    "feedback key : " + feedbackKey + " , err : " + e.getMessage());
            FeedbackCache.remove(mContext, feedbackKey);
            return;
        }
    }

    /**
     * Fills common fields from the clock, device and UploadPercentor, then the optional endpoints,
     * the recent GPS points and the route history. sign must run last because it reads fields set
     * above. Example: code 6 with videoId "v1" adds "video_ids":"v1" and signs it, while any other
     * code leaves both out.
     */
    public static JSONObject buildRequest(int code, String videoId, Context context)
            throws JSONException {
        JSONObject json = new JSONObject();
        FeedbackRequest rq = new FeedbackRequest();

        rq.tag = code;

        json.put("tag", rq.tag);
        // reqid keeps milliseconds while reqtime below uses seconds from a second clock read.
        // Example: 12345678 ms gives reqid "12345678" and reqtime 12345.
        rq.reqId = System.currentTimeMillis() + "";
        json.put("reqid", rq.reqId);
        rq.platform = 1;
        json.put("platform", rq.platform);
        if (code == 6) {
            rq.videoIds = videoId;
            json.put("video_ids", rq.videoIds);
        }
        rq.sdkVersion = UploadPercentor.sdkVersion;
        json.put("sdk_version", rq.sdkVersion);
        rq.imei = TencentNavi.getDeviceId(context);
        json.put("imei", rq.imei);
        rq.source = "nav_sdk";
        json.put("source", rq.source);
        rq.reqTime = System.currentTimeMillis() / 1000;
        json.put("reqtime", rq.reqTime);
        rq.osVersion = Build.VERSION.SDK_INT + "";
        json.put("os_version", rq.osVersion);
        // Brand and model joined by "#", e.g. brand "B" and model "M" give "B#M".
        rq.machineModel = DeviceUtils.getDeviceBrand() + "#" + DeviceUtils.getDeviceModle();
        json.put("machine_model", rq.machineModel);
        rq.appVersion = DeviceUtils.getAppVerison(UploadPercentor.getContext());
        json.put("app_version", rq.appVersion);
        rq.policy = UploadPercentor.policy;
        json.put("policy", rq.policy);
        rq.userId = UploadPercentor.getUserId();
        json.put("user_id", rq.userId);
        rq.apiKey = UploadPercentor.getApiKey();
        json.put("apikey", rq.apiKey);
        rq.adcode = UploadPercentor.getAdCode();
        json.put("adcode", rq.adcode);
        rq.orderId = UploadPercentor.getOrderId();
        json.put("order_id", rq.orderId);
        // Adds from_poi and to_poi only when both endpoints exist.
        fillLocation(json, rq);

        rq.trackPoints = UploadPercentor.locationHistory;
        // A null or empty history leaves pre_points out of the payload.
        if (rq.trackPoints != null && rq.trackPoints.size() > 0) {
            JSONArray pointArray = new JSONArray();
            LinkedList<TrackPoint> list = null;
            try {
                // The points are serialized from a copy of the shared list. If the copy throws
                // ArrayIndexOutOfBoundsException, list stays null and pre_points is omitted
                // instead of the whole request failing.
                list = new LinkedList<TrackPoint>(rq.trackPoints);
            } catch (ArrayIndexOutOfBoundsException e) {
                // copy failed; the points are left out
            }
            if (list != null) {
                Iterator<TrackPoint> iterator = list.iterator();
                while (iterator.hasNext()) {
                    TrackPoint trackPoint = iterator.next();
                    JSONObject trackPointJSONObject = TrackPoint.toJson(trackPoint);
                    pointArray.put(trackPointJSONObject);
                }
                json.put("pre_points", pointArray);
            }
        }

        rq.routes = UploadPercentor.routeHistory;
        // Unlike pre_points, an empty route list still writes an empty routes_infos array; only
        // null omits it.
        if (rq.routes != null) {
            JSONArray routeArray = new JSONArray();
            for (RouteInfo routeInfo : rq.routes) {
                JSONObject infoJSONObject = RouteInfo.toJson(routeInfo);
                routeArray.put(infoJSONObject);
            }
            json.put("routes_infos", routeArray);
        }
        rq.sign = sign(rq);
        json.put("sign", rq.sign);
        return json;
    }

    /**
     * Returns early when either endpoint is missing, so the payload carries both from_poi and
     * to_poi or neither. lat and lng are always written, while poi_id is written only when
     * non-null.
     */
    private static void fillLocation(JSONObject json, FeedbackRequest rq) throws JSONException {
        if (UploadPercentor.from == null || UploadPercentor.to == null) {
            return;
        }
        JSONObject fromObject = new JSONObject();
        FeedbackRequest.Poi2 from = new FeedbackRequest.Poi2();
        from.lat = UploadPercentor.from.getLatitude();
        fromObject.put("lat", from.lat);
        from.lng = UploadPercentor.from.getLongitude();
        fromObject.put("lng", from.lng);
        from.poiId = UploadPercentor.from.getPoiId();
        if (from.poiId != null) {
            fromObject.put("poi_id", from.poiId);
        }

        JSONObject toObject = new JSONObject();
        FeedbackRequest.Poi2 to = new FeedbackRequest.Poi2();
        to.lat = UploadPercentor.to.getLatitude();
        toObject.put("lat", to.lat);
        to.lng = UploadPercentor.to.getLongitude();
        toObject.put("lng", to.lng);
        to.poiId = UploadPercentor.to.getPoiId();
        if (to.poiId != null) {
            toObject.put("poi_id", to.poiId);
        }

        rq.fromPOI = from;
        json.put("from_poi", fromObject);
        rq.toPOI = to;
        json.put("to_poi", toObject);
    }

    /**
     * A TreeMap sorts its keys, so SignUtil.sign receives the fields in a fixed key order
     * regardless of the order they are put. Null or empty strings are skipped, while reqtime, tag
     * and platform are numbers and always present. Endpoints, points, routes and the sign itself
     * are not included.
     */
    private static String sign(FeedbackRequest feedback) {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        if (!isEmpty(feedback.reqId)) {
            treeMap.put("reqid", feedback.reqId);
        }
        treeMap.put("reqtime", feedback.reqTime + "");
        if (!isEmpty(feedback.apiKey)) {
            treeMap.put("apikey", feedback.apiKey);
        }
        treeMap.put("tag", feedback.tag + "");
        if (!isEmpty(feedback.source)) {
            treeMap.put("source", feedback.source);
        }
        treeMap.put("platform", feedback.platform + "");
        if (!isEmpty(feedback.osVersion)) {
            treeMap.put("os_version", feedback.osVersion);
        }
        if (!isEmpty(feedback.sdkVersion)) {
            treeMap.put("sdk_version", feedback.sdkVersion);
        }
        if (!isEmpty(feedback.machineModel)) {
            treeMap.put("machine_model", feedback.machineModel);
        }
        if (!isEmpty(feedback.imei)) {
            treeMap.put("imei", feedback.imei);
        }
        if (!isEmpty(feedback.userId)) {
            treeMap.put("user_id", feedback.userId);
        }
        if (!isEmpty(feedback.adcode)) {
            treeMap.put("adcode", feedback.adcode);
        }
        if (!isEmpty(feedback.orderId)) {
            treeMap.put("order_id", feedback.orderId);
        }
        if (!isEmpty(feedback.policy)) {
            treeMap.put("policy", feedback.policy);
        }
        if (!isEmpty(feedback.appVersion)) {
            treeMap.put("app_version", feedback.appVersion);
        }
        // For tag 6, video_ids is added even when null or empty, unlike the other string fields.
        if (feedback.tag == 6) {
            treeMap.put("video_ids", feedback.videoIds);
        }
        return SignUtil.sign(treeMap);
    }
}
