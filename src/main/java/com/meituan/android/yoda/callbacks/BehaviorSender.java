/*
 * Submits a recorded user behavior for verification and builds the JSON text that describes it.
 * BehaviorSender stores the listener, behavior string and session id at construction. handleResult
 * then sends the behavior in a one-entry map through YodaNetworkClient.submitVerify, passing a new
 * BehaviorForwardListener bound to this sender, from which BehaviorResponseListener later reads
 * the listener. TrajectoryBuilder is a chained builder: its setters fill an env map and a
 * trajectory array, and toJson places both under the env and trajectory keys of a payload map
 * serialized with JSONObject.
 */
package com.meituan.android.yoda.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.network.YodaNetworkClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;

public final class BehaviorSender extends BaseCallback {
    private static final String TAG = "h";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent under the behavior key on every submission; only the constructor assigns it.
     */
    private String behavior;
    /**
     * Passed to submitVerify so the submission is tied to this verification session.
     */
    private String sessionId;

    @Override
    public final void handleResult(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = BehaviorSender.changeQuickRedirect;
        // When PatchProxy reports a patch for this method, accessDispatch runs it instead and the
        // submission below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "902834433c86c102ee8cdfa49c7bbc91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "902834433c86c102ee8cdfa49c7bbc91");
            return;
        }
        // A fresh map is built on each call, and str is forwarded unchanged to submitVerify
        // alongside it.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("behavior", this.behavior);
        // Each submission gets its own BehaviorForwardListener bound to this sender, so the
        // listener is looked up when the response arrives, not when the request is sent.
        YodaNetworkClient.getInstance().submitVerify(TAG, 71, this.sessionId, str, "0", hashMap, new BehaviorForwardListener(this));
    }

    public BehaviorSender(FragmentActivity fragmentActivity, YodaResultListener yodaResultListener, String behavior, String sessionId) {
        super(fragmentActivity);
        Object[] objArr = new Object[]{fragmentActivity, yodaResultListener, behavior, sessionId};
        ChangeQuickRedirect changeQuickRedirect = BehaviorSender.changeQuickRedirect;
        // The three fields below are assigned only on the unpatched path; a patched constructor
        // leaves them to the patch.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2439f1612b24fe965d963d2eddb0c1f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2439f1612b24fe965d963d2eddb0c1f9");
            return;
        }
        // listener is the field BehaviorResponseListener reads through behaviorSender when routing
        // results.
        this.listener = yodaResultListener;
        this.behavior = behavior;
        this.sessionId = sessionId;
    }

    /**
     * Each setter writes into env or trajectories and returns this for chaining, so calling a
     * setter twice keeps only the last value.
     */
    public static final class TrajectoryBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds zone, client, Timestamp, count and timeout under exactly these key spellings,
         * which become the JSON field names.
         */
        public Map<String, Object> env;
        /**
         * Keeps a reference to the same env map, so setter calls made after one toJson still
         * appear in the next.
         */
        public Map<String, Object> payload;
        /**
         * Next free slot in trajectories while setTrajectory fills it.
         */
        private int pointIndex;
        /**
         * One map per non-empty stroke; null until setTrajectory receives a non-empty queue.
         */
        public HashMap<String, Object>[] trajectories;

        public TrajectoryBuilder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = TrajectoryBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "691519f148ee2e74db9b25052d241dc7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "691519f148ee2e74db9b25052d241dc7");
                return;
            }
            this.env = new HashMap();
            this.payload = new HashMap();
            this.pointIndex = 0;
        }

        public final TrajectoryBuilder setZone(float width, float height) {
            Object[] objArr = new Object[]{Float.valueOf(width), Float.valueOf(height)};
            ChangeQuickRedirect changeQuickRedirect = TrajectoryBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "768c5502b2769f45005681d767feb147", 4611686018427387904L)) {
                return (TrajectoryBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "768c5502b2769f45005681d767feb147");
            }
            // Stored as a two-element float array, e.g. setZone(300f, 150f) stores {300f, 150f}.
            this.env.put("zone", new float[]{width, height});
            return this;
        }

        public final TrajectoryBuilder setClient(float x, float y) {
            Object[] objArr = new Object[]{Float.valueOf(x), Float.valueOf(y)};
            ChangeQuickRedirect changeQuickRedirect = TrajectoryBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a281f9b4e7d065be0c5ca41195c1adcb", 4611686018427387904L)) {
                return (TrajectoryBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a281f9b4e7d065be0c5ca41195c1adcb");
            }
            this.env.put("client", new float[]{x, y});
            return this;
        }

        public final TrajectoryBuilder setTimestamp(long startTime, long endTime) {
            Object[] objArr = new Object[]{Long.valueOf(startTime), Long.valueOf(endTime)};
            ChangeQuickRedirect changeQuickRedirect = TrajectoryBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "744d31f6a74dc8b1c23f9daa69ad494b", 4611686018427387904L)) {
                return (TrajectoryBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "744d31f6a74dc8b1c23f9daa69ad494b");
            }
            // Unlike the other env keys, this one is capitalized; the values are kept in the given
            // order, start then end.
            this.env.put("Timestamp", new long[]{startTime, endTime});
            return this;
        }

        public final TrajectoryBuilder setCount(int count) {
            Object[] objArr = new Object[]{Integer.valueOf(count)};
            ChangeQuickRedirect changeQuickRedirect = TrajectoryBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "440a73fcc9361e75e967387fae911ef0", 4611686018427387904L)) {
                return (TrajectoryBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "440a73fcc9361e75e967387fae911ef0");
            }
            this.env.put("count", Integer.valueOf(count));
            return this;
        }

        public final TrajectoryBuilder setTimeout(int timeout) {
            Object[] objArr = new Object[]{Integer.valueOf(timeout)};
            ChangeQuickRedirect changeQuickRedirect = TrajectoryBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8fad7d41f58ef6f4a9dd0a4e735878ee", 4611686018427387904L)) {
                return (TrajectoryBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8fad7d41f58ef6f4a9dd0a4e735878ee");
            }
            this.env.put("timeout", Integer.valueOf(timeout));
            return this;
        }

        public final TrajectoryBuilder setTrajectory(Queue<List<float[]>> queue) {
            Object[] objArr = new Object[]{queue};
            ChangeQuickRedirect changeQuickRedirect = TrajectoryBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ea38b471edc81f523e20cfb8105c591", 4611686018427387904L)) {
                return (TrajectoryBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ea38b471edc81f523e20cfb8105c591");
            }
            // A null or empty queue leaves trajectories untouched, so an array from an earlier
            // call survives.
            if (queue != null && queue.size() != 0) {
                // Length counts every stroke, including empty ones that will get no slot.
                this.trajectories = new HashMap[queue.size()];
                this.pointIndex = 0;
                for (List<float[]> list : queue) {
                    int size = list.size();
                    // Empty strokes are skipped, e.g. strokes of sizes 3, 0 and 2 fill slots 0 and
                    // 1 and leave slot 2 null.
                    if (size > 0) {
                        // Each sample must hold at least four floats; only the first four are
                        // copied, and a shorter array throws ArrayIndexOutOfBoundsException.
                        float[][] points = new float[size][4];
                        for (int i = 0; i < size; i++) {
                            // The int cast drops digits toward zero: 12.3456 becomes 12345 and
                            // then 12.345, while -0.0019 becomes -1 and then -0.001.
                            for (int j = 0; j < 4; j++) {
                                // truncate each value to three decimal places
                                points[i][j] = ((float) ((int) (list.get(i)[j] * 1000.0f))) / 1000.0f;
                            }
                        }
                        this.trajectories[this.pointIndex] = new HashMap();
                        int index = this.pointIndex;
                        // pointIndex is reset with each new array, so it counts the filled slots
                        // of the current array only.
                        this.pointIndex = index + 1;
                        Map map = this.trajectories[index];
                        // point holds the truncated samples as float[size][4], and orientation is
                        // the fixed string "v".
                        map.put("point", points);
                        map.put("orientation", "v");
                    }
                }
            }
            return this;
        }

        public final String toJson() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = TrajectoryBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0db27f3cb0f8675fc29be4b94644d872", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0db27f3cb0f8675fc29be4b94644d872");
            }
            // Both keys are overwritten on each call, so toJson can be called repeatedly and
            // reflects the setters made so far.
            this.payload.put("env", this.env);
            // If setTrajectory never received a non-empty queue, this value is null.
            this.payload.put("trajectory", this.trajectories);
            return new JSONObject(this.payload).toString();
        }
    }
}
