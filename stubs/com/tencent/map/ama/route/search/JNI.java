// Stand-in for the Tencent navigation SDK's native road-network database bridge (com.tencent.map.ama.route.search.JNI;
// the native library and its road database are not in the tree): no road network opens, so every handle is 0.
package com.tencent.map.ama.route.search;

import android.util.Log;

public class JNI {
    private static final String TAG = "RoadNetJNI";

    /** What the road-network engine asks the host for: data it wants fetched for a request. */
    public interface NpdCallback {
        void netRequest(int requestId, byte[] data);
    }

    /** Opens the road database at {@code dbPath}; without the native library none opens (0). */
    public static long NpdInit(String dbPath, String dataDir, String deviceId, String version, int mode) {
        Log.d(TAG, "NpdInit " + dbPath + " mode " + mode + ": no native road network, not opened");
        return 0L;
    }

    public static void NpdDestroy(long handle) {
        Log.d(TAG, "NpdDestroy " + handle);
    }

    public static void NpdSetCallback(long handle, NpdCallback callback) {
        Log.d(TAG, "NpdSetCallback " + handle);
    }

    public static void NpdOnlineCancelBlock(long handle, int requestId) {
        Log.d(TAG, "NpdOnlineCancelBlock " + handle + " request " + requestId);
    }

    public static void NpdOnlineSetResponse(long handle, byte[] data) {
        Log.d(TAG, "NpdOnlineSetResponse " + handle + " (" + (data == null ? 0 : data.length) + " bytes)");
    }
}
