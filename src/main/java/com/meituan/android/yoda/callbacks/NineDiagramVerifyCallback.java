/*
 * Builds and sends the answer to a 103 (nine-diagram) verification challenge, then turns the
 * server's reply into calls on a YodaResultListener. handleResult submits the request code with
 * the stored behavior and action through YodaNetworkClient. On success it calls postVerifyResult,
 * and only after that call succeeds is the earlier YodaResult read to pick the listener call.
 * RequestParamsBuilder is a separate helper that collects screen geometry, timing and a touch
 * trajectory into one JSON string. Every method first offers its arguments to PatchProxy, and when
 * isSupport is true the dispatched call replaces the whole body.
 */
package com.meituan.android.yoda.callbacks;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.network.YodaNetworkClient;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the listener, behavior and action given at construction, and reuses them each time
 * handleResult runs.
 */
public final class NineDiagramVerifyCallback extends BaseCallback {
    public static ChangeQuickRedirect changeRedirect;
    private static final String TAG = "NineDiagramVerifyCallback";
    private String behavior;
    private String action;

    /**
     * Stores the listener that every outcome of handleResult is reported to; the fragmentActivity
     * goes only to the super constructor.
     */
    public NineDiagramVerifyCallback(FragmentActivity fragmentActivity, YodaResultListener yodaResultListener, String behavior, String action) {
        super(fragmentActivity);
        Object[] objArr = new Object[]{fragmentActivity, yodaResultListener, behavior, action};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When PatchProxy takes this call, the method returns before any field below is assigned,
        // so listener, behavior and action keep whatever they held before.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c2c299396e766fe172d96d870b0e5e64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c2c299396e766fe172d96d870b0e5e64");
            return;
        }
        this.listener = yodaResultListener;
        this.behavior = behavior;
        this.action = action;
    }

    @Override
    public final void handleResult(final String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4c3d9dbdd1f4a052ab9c30e0cfef66c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4c3d9dbdd1f4a052ab9c30e0cfef66c");
            return;
        }
        // These three entries are the extra parameters for submitVerify; the request code appears
        // both here and as a direct argument.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("behavior", this.behavior);
        hashMap.put("id", "103");
        hashMap.put("request_code", str);
        // The 103 passed here matches the "id" entry put in the map above, and TAG is the first
        // argument to this call.
        YodaNetworkClient.getInstance().submitVerify(TAG, 103, this.action, str, "0", hashMap, new DetectionCallback<YodaResult>() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void onError(String str, @NonNull Error error) {
                Object[] objArr = new Object[]{str, error};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a2a4db697539fb276a6837c64f612163", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a2a4db697539fb276a6837c64f612163");
                    return;
                }
                // Forwards a submit failure straight to the listener without a null check, so this
                // path assumes the constructor set the listener.
                NineDiagramVerifyCallback.this.listener.onError(str, error);
            }

            @Override
            public final void onSuccess(final String str, @NonNull final YodaResult yodaResult) {
                Object[] objArr = new Object[]{str, yodaResult};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7caa8fa075ba0175b70ec8ce69ec36fb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7caa8fa075ba0175b70ec8ce69ec36fb");
                    return;
                }
                // The second request starts only after the first one succeeds; the yodaResult from
                // this first response is captured and read later in the inner onSuccess.
                postVerifyResult(str, new DetectionCallback<ResponseBody>() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public final void onError(String str, @NonNull Error error) {
                        Object[] objArr = new Object[]{str, error};
                        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "414e629089344d0df61846df95f938ec", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "414e629089344d0df61846df95f938ec");
                        } else if (NineDiagramVerifyCallback.this.listener != null) {
                            NineDiagramVerifyCallback.this.listener.onError(str, error);
                        }
                    }

                    @Override
                    public final void onSuccess(String str, @NonNull ResponseBody responseBody) {
                        Object[] objArr = new Object[]{str, responseBody};
                        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc966426b156eb4c1021bb8f5d7e152f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc966426b156eb4c1021bb8f5d7e152f");
                            return;
                        }
                        // The decision below reads the captured yodaResult from the submit step,
                        // not responseBody, which this method never reads.
                        if (yodaResult.data != null) {
                            // nextVerifyMethodId takes priority over response_code: for data
                            // {"nextVerifyMethodId": "4", "response_code": "x"} only onFailure
                            // with 4 is called.
                            Object value = yodaResult.data.get("nextVerifyMethodId");
                            if (value != null) {
                                // -2147483647 is the fallback for a missing or unparsable id
                                int nextMethodId = YodaUtils.parseInt(value.toString(), -2147483647);
                                // If parseInt returns the fallback, control falls through to the
                                // response_code check instead of reporting a failure.
                                if (nextMethodId != -2147483647) {
                                    NineDiagramVerifyCallback.this.listener.onFailure(str, nextMethodId, null);
                                    return;
                                }
                            }
                            // Reached when nextVerifyMethodId is absent or gave the fallback; for
                            // {"response_code": "abc"} the listener gets onYodaResponse with
                            // "abc".
                            value = yodaResult.data.get("response_code");
                            if (value != null) {
                                NineDiagramVerifyCallback.this.listener.onYodaResponse(str, value.toString());
                                return;
                            }
                        }
                        // Catch-all for null data or data with neither key: the listener still
                        // gets onYodaResponse, with an empty response code.
                        NineDiagramVerifyCallback.this.listener.onYodaResponse(str, "");
                    }
                });
            }
        });
    }

    /**
     * Collects parameters through chained setters, then toJson nests them as {"env": {...},
     * "trajectory": [...]}; the setters and toJson use the collections made in the constructor.
     */
    public static final class RequestParamsBuilder {

        public static ChangeQuickRedirect changeRedirect;
        /**
         * Keyed values for the environment object; each setter overwrites its own key, so calling
         * a setter twice keeps only the last pair.
         */
        public Map<String, Object> env;
        /**
         * Ordered list of trajectory entries, filled by addPoint and setOrientation in the order
         * they are called.
         */
        public JSONArray trajectory;
        /**
         * Scratch map reused by every addPoint call; only its "point" entry is ever written here.
         */
        public Map<String, Object> pointMap;
        /**
         * The top-level map that toJson fills and serializes.
         */
        public Map<String, Object> result;
        private int counter;

        /**
         * Each of the coordinate setters below stores its two floats as a new two-element array
         * under its own env key.
         */
        public final RequestParamsBuilder setZone(float width, float height) {
            Object[] objArr = new Object[]{Float.valueOf(width), Float.valueOf(height)};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db68a367bd49951b52eda18c800590a9", 4611686018427387904L)) {
                return (RequestParamsBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db68a367bd49951b52eda18c800590a9");
            }
            this.env.put("zone", new float[]{width, height});
            return this;
        }

        public final RequestParamsBuilder setClient(float x, float y) {
            Object[] objArr = new Object[]{Float.valueOf(x), Float.valueOf(y)};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "17e242ac7d19d20daf8a7cd086dd4dd4", 4611686018427387904L)) {
                return (RequestParamsBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "17e242ac7d19d20daf8a7cd086dd4dd4");
            }
            this.env.put("client", new float[]{x, y});
            return this;
        }

        public final RequestParamsBuilder setDialogZone(float width, float height) {
            Object[] objArr = new Object[]{Float.valueOf(width), Float.valueOf(height)};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e18a34e0ffd639a3e50a21dace55e932", 4611686018427387904L)) {
                return (RequestParamsBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e18a34e0ffd639a3e50a21dace55e932");
            }
            this.env.put("dialogZone", new float[]{width, height});
            return this;
        }

        public final RequestParamsBuilder setDialogClient(float x, float y) {
            Object[] objArr = new Object[]{Float.valueOf(x), Float.valueOf(y)};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "943120d890d6e58defa5c5fcefe9d351", 4611686018427387904L)) {
                return (RequestParamsBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "943120d890d6e58defa5c5fcefe9d351");
            }
            this.env.put("dialogClient", new float[]{x, y});
            return this;
        }

        /**
         * Stores start and end as a two-element long array under "Timestamp", the one env key here
         * with a capital letter.
         */
        public final RequestParamsBuilder setTimestamp(long startTime, long endTime) {
            Object[] objArr = new Object[]{new Long(startTime), new Long(endTime)};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d8efcec7eb35e54ebd99b2860439b94d", 4611686018427387904L)) {
                return (RequestParamsBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d8efcec7eb35e54ebd99b2860439b94d");
            }
            this.env.put("Timestamp", new long[]{startTime, endTime});
            return this;
        }

        public final RequestParamsBuilder setCount(int count) {
            Object[] objArr = new Object[]{Integer.valueOf(count)};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a12e9507009107940dca2fdee2ec864", 4611686018427387904L)) {
                return (RequestParamsBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a12e9507009107940dca2fdee2ec864");
            }
            this.env.put("count", Integer.valueOf(count));
            return this;
        }

        public final RequestParamsBuilder setTimeout(int timeout) {
            Object[] objArr = new Object[]{Integer.valueOf(timeout)};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "875315ab2965d772f716b0d6ab57b749", 4611686018427387904L)) {
                return (RequestParamsBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "875315ab2965d772f716b0d6ab57b749");
            }
            this.env.put("timeout", Integer.valueOf(timeout));
            return this;
        }

        /**
         * Each call appends one entry holding the given float rows under "point"; three calls give
         * three point entries in the trajectory.
         */
        public final RequestParamsBuilder addPoint(float[][] fArr) {
            Object[] objArr = new Object[]{fArr};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7505c41edf3d1f3f97716e1e2f424916", 4611686018427387904L)) {
                return (RequestParamsBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7505c41edf3d1f3f97716e1e2f424916");
            }
            // The shared pointMap is overwritten here, and the next line builds a JSONObject from
            // it at once, so each entry holds the rows passed to this call.
            this.pointMap.put("point", fArr);
            this.trajectory.put(new JSONObject(this.pointMap));
            return this;
        }

        /**
         * Adds a separate {"orientation": ...} entry to the trajectory, so orientation markers sit
         * between point entries in call order.
         */
        public final RequestParamsBuilder setOrientation(String orientation) {
            Object[] objArr = new Object[]{orientation};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "45843d159bded2b2bf8047071e41b785", 4611686018427387904L)) {
                return (RequestParamsBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "45843d159bded2b2bf8047071e41b785");
            }
            // A JSONException from put is printed and the builder is still returned, leaving the
            // trajectory without this entry.
            try {
                this.trajectory.put(new JSONObject().put("orientation", orientation));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Creates the four collections the setters and toJson write into; when PatchProxy takes
         * this call they are not created here.
         */
        public RequestParamsBuilder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e043ba53bdf023c4a24ab867bea79951", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e043ba53bdf023c4a24ab867bea79951");
                return;
            }
            this.env = new HashMap<>();
            this.trajectory = new JSONArray();
            this.pointMap = new HashMap<>();
            this.result = new HashMap<>();
            this.counter = 0;
        }

        /**
         * Can be called more than once: each call puts env and trajectory back under the same keys
         * and serializes their current contents.
         */
        public final String toJson() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6c0e1106966891ece166a9ac556ac8e0", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6c0e1106966891ece166a9ac556ac8e0");
            }
            this.result.put("env", this.env);
            this.result.put("trajectory", this.trajectory);
            // The nested env map and trajectory array become JSON values inside the returned
            // string, for example {"env": {"count": 3}, "trajectory": [...]}.
            return new JSONObject(this.result).toString();
        }
    }
}
