/*
 * Submits an image-selection verification and passes the outcome to a listener, and builds the
 * JSON body that describes the selection gesture. handleResult sends a first verify request with
 * the stored biz key and request token. Only when that request succeeds does it call
 * postVerifyResult. Only when that second call succeeds does it read the first result's data and
 * choose between handing off to a next verification method and reporting a response code. Errors
 * from either request go to the listener's onError. DataBuilder keeps its own state: its put
 * methods fill two maps, and toJson nests both under one payload and serializes it with Gson.
 */
package com.meituan.android.yoda.callbacks;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.network.YodaNetworkClient;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.widget.tool.Point;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择验证码Callback, 用于处理点选流程的后续操作
 */
public final class ImgSelectionVerifyCallback extends BaseCallback {


    /**
     * Each method and constructor below first calls PatchProxy.isSupport with this field and a
     * per-method key. When that returns true, accessDispatch runs instead and the normal body is
     * skipped, so fields assigned after the guard stay unset in that case.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = "NewImgSelectionVerifyCallback";
    private YodaResultListener verifyCallback;
    /**
     * Sent as the "bv" parameter of the first verify request.
     */
    private String bizVerifyKey;
    /**
     * Passed as the request-token argument of submitVerify.
     */
    private String requestToken;

    /**
     * Sets only what the superclass constructor sets, so bizVerifyKey and requestToken stay null
     * with this form.
     */
    public ImgSelectionVerifyCallback(FragmentActivity activity) {
        super(activity);
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2cbd5137e76579554660e827e5e34f3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2cbd5137e76579554660e827e5e34f3e");
            return;
        }
    }

    public ImgSelectionVerifyCallback(FragmentActivity activity, YodaResultListener listener, String bizVerifyKey, String requestToken) {
        super(activity);
        Object[] objArr = {activity, listener, bizVerifyKey, requestToken};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ad93690d32094188d35ea41e8831003", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ad93690d32094188d35ea41e8831003");
            return;
        }
        this.bizVerifyKey = bizVerifyKey;
        this.requestToken = requestToken;
        // The listener field is inherited, not declared here, and every outcome of handleResult is
        // reported through it.
        this.listener = listener;
    }

    /**
     * Call this once a selection produces a request code. The code goes into the params map and is
     * also passed on its own to submitVerify, along with TAG, the request token and the fixed "0".
     * The method returns at once, and results arrive later in the nested callbacks.
     */
    @Override
    public final void handleResult(final String requestCode) {
        Object[] objArr = {requestCode};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9411ab8578999e2416acbedbbb68a5cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9411ab8578999e2416acbedbbb68a5cf");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("bv", this.bizVerifyKey);
        // The id 130 appears twice, as a string in params and as the int argument of submitVerify,
        // so the two must be changed together.
        params.put("id", "130");
        params.put("request_code", requestCode);
        YodaNetworkClient.getInstance().submitVerify(TAG, 130, requestToken, requestCode, "0", params, new DetectionCallback<YodaResult>() {
            public static ChangeQuickRedirect quickRedirect;

            // yodaResult is final so the inner callback can still read its data after the second
            // request finishes.
            @Override
            public void onSuccess(final String resultRequestCode, @NonNull final YodaResult yodaResult) {
                Object[] objArr2 = {resultRequestCode, yodaResult};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "e4f223caeccc5de32c752eff5715fe33", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "e4f223caeccc5de32c752eff5715fe33");
                } else {
                    // The second request is keyed by the request code this result carries
                    // (resultRequestCode), not the one passed to handleResult. It runs only after
                    // the first submit succeeded.
                    postVerifyResult(resultRequestCode, new DetectionCallback<ResponseBody>() {
                        public static ChangeQuickRedirect quickRedirect;

                        // The order of the checks matters: a parsable nextVerifyMethodId wins over
                        // response_code. For example, data
                        // {"nextVerifyMethodId":"5","response_code":"x"} gives
                        // onFailure(requestCode, 5, null). If the id were "abc", parsing would
                        // yield the sentinel and the code would fall through to
                        // onYodaResponse(requestCode, "x"). requestCode here is this callback's
                        // own argument, not the one passed to handleResult.
                        @Override
                        public void onSuccess(String requestCode, @NonNull ResponseBody responseBody) {
                            ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
                            if (PatchProxy.isSupport(new Object[]{requestCode, responseBody}, this, changeQuickRedirect3, false, "411ad8696cf7998377b0bc35f1237d5c", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{requestCode, responseBody}, this, changeQuickRedirect3, false, "411ad8696cf7998377b0bc35f1237d5c");
                                return;
                            }
                            if (yodaResult.data != null) {
                                Object objNextVerifyId = yodaResult.data.get("nextVerifyMethodId");
                                if (objNextVerifyId != null) {
                                    // -2147483647 marks an id that could not be parsed
                                    int nextVerifyId = YodaUtils.parseIntOrDefault(objNextVerifyId.toString(), -2147483647);
                                    if (nextVerifyId != -2147483647) {
                                        //判断去往后边的流程，抛onFailure，等待后续操作
                                        listener.onFailure(requestCode, nextVerifyId, null);
                                        return;
                                    }
                                }
                                Object objResponseCode = yodaResult.data.get("response_code");
                                if (objResponseCode != null) {
                                    listener.onYodaResponse(requestCode, objResponseCode.toString());
                                    return;
                                }
                            }
                            // Reached when data is null or holds neither a usable next id nor a
                            // response_code, and the listener then gets an empty response string.
                            listener.onYodaResponse(requestCode, "");
                        }

                        // A failure of the second request is reported with that request's code,
                        // and the already successful first result is not passed on.
                        @Override
                        public void onError(String requestCode, @NonNull Error error) {
                            ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
                            if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect3, false, "b51c86ea0b23b52ffc9ee84f28561246", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect3, false, "b51c86ea0b23b52ffc9ee84f28561246");
                                return;
                            }
                            if (listener != null) {
                                listener.onError(requestCode, error);
                            }
                        }
                    });
                }
            }

            // A failure of the first submit ends the flow here, and postVerifyResult is never
            // called.
            @Override
            public void onError(String requestCode, @NonNull Error error) {
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect2, false, "60d3a1b1f063cc1c63cd4b2361541caa", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect2, false, "60d3a1b1f063cc1c63cd4b2361541caa");
                } else {
                    listener.onError(requestCode, error);
                }
            }

        });
    }

    /**
     * Collects layout and gesture data for one selection. environment takes the zone, client,
     * Timestamp, count and vector entries, trajectory takes point1 and point2, and toJson nests
     * both inside payload. Each put returns this for chaining and replaces any earlier value under
     * the same key.
     */
    public static final class DataBuilder {
        public static ChangeQuickRedirect quickRedirect;
        public Map<String, Object> environment;
        public Map<String, Object> payload;
        public Gson gson;
        public Map<String, Object> trajectory;

        public DataBuilder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f84d7ff5e893880752842e0412c9735", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f84d7ff5e893880752842e0412c9735");
                return;
            }
            // All maps start empty, so toJson on a fresh builder yields
            // {"env":{},"trajectory":{}}.
            this.environment = new HashMap();
            this.trajectory = new HashMap();
            this.payload = new HashMap();
            this.gson = new Gson();
        }

        public DataBuilder putZone(float rootWidth, float rootHeight, float pickWidth, float pickHeight) {
            Object[] objArr = {new Float(rootWidth), new Float(rootHeight), new Float(pickWidth), new Float(pickHeight)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "863a1f57f600b2a210a4cd4d6e97978a", 4611686018427387904L)) {
                return (DataBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "863a1f57f600b2a210a4cd4d6e97978a");
            }
            // Stored as a 2x2 array, which Gson writes as nested JSON arrays. For example, 1080,
            // 1920, 600, 300 becomes [[1080.0,1920.0],[600.0,300.0]].
            float[][] zone = {new float[]{rootWidth, rootHeight}, new float[]{pickWidth, pickHeight}};
            this.environment.put("zone", zone);
            return this;
        }

        public DataBuilder putClient(int[] rootLocation, int[] pickLocation) {
            Object[] objArr = {rootLocation, pickLocation};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b7c94e050e9e80e540fbb4c61396749", 4611686018427387904L)) {
                return (DataBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b7c94e050e9e80e540fbb4c61396749");
            }
            // The caller's arrays are stored by reference, so changing them before toJson changes
            // the output.
            int[][] client = {rootLocation, pickLocation};
            this.environment.put("client", client);
            return this;
        }

        public DataBuilder putTimestamp(long downTime, long upTime, long currentTime) {
            Object[] objArr = {new Long(downTime), new Long(upTime), new Long(currentTime)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "267a7677edc2b5c76a29ef592d918bc3", 4611686018427387904L)) {
                return (DataBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "267a7677edc2b5c76a29ef592d918bc3");
            }
            // Kept in the fixed order down, up, current, and the JSON array follows that order.
            long[] timestamps = {downTime, upTime, currentTime};
            this.environment.put("Timestamp", timestamps);
            return this;
        }

        public DataBuilder putCount(int count) {
            Object[] objArr = {new Integer(count)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f60a7fe29a09310a6bbfd91416d0e442", 4611686018427387904L)) {
                return (DataBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f60a7fe29a09310a6bbfd91416d0e442");
            }
            // A later putCount replaces this value instead of adding to it.
            this.environment.put("count", Integer.valueOf(count));
            return this;
        }

        public DataBuilder putVector(String orientation) {
            Object[] objArr = {orientation};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "054e2a64d45df49b0e920f2c95b78999", 4611686018427387904L)) {
                return (DataBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "054e2a64d45df49b0e920f2c95b78999");
            }
            // Wrapped in its own map so the JSON reads "vector":{"orientation":...} rather than a
            // bare string.
            HashMap vector = new HashMap();
            vector.put("orientation", orientation);
            this.environment.put("vector", vector);
            return this;
        }

        public DataBuilder putPoint1(List<Point> list) {
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1470eecfdab8fd50335552cc7249f1b7", 4611686018427387904L)) {
                return (DataBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1470eecfdab8fd50335552cc7249f1b7");
            }
            // Each Point is converted with toArray and kept in list order. An empty list gives an
            // empty JSON array, and a null list throws at list.iterator().
            ArrayList arrayList = new ArrayList();
            Iterator<Point> it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().toArray());
            }
            this.trajectory.put("point1", arrayList);
            return this;
        }

        public DataBuilder putPoint2(List<Point> list) {
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "785aa2b90013ed456280d750e969a347", 4611686018427387904L)) {
                return (DataBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "785aa2b90013ed456280d750e969a347");
            }
            // Same conversion as putPoint1, stored under "point2", so the two trajectories stay
            // separate.
            ArrayList arrayList = new ArrayList();
            Iterator<Point> it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().toArray());
            }
            this.trajectory.put("point2", arrayList);
            return this;
        }

        public String toJson() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6bae680df94400d6211779d9e5592ccd", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6bae680df94400d6211779d9e5592ccd");
            }
            // The current maps are put back on every call and payload is never cleared, so calling
            // toJson again after more puts reflects them.
            this.payload.put("env", this.environment);
            this.payload.put("trajectory", this.trajectory);
            return this.gson.toJson(this.payload);
        }
    }
}
