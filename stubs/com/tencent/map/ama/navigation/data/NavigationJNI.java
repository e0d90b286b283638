// Stand-in for the Tencent navigation SDK's native guidance engine bridge (com.tencent.map.ama.navigation.data.NavigationJNI;
// the native car/walk/bicycle engines are not in the tree): it hands out engine handles, keeps what each engine was given,
// logs every call, and computes no guidance (no matched point is ever written back).
package com.tencent.map.ama.navigation.data;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class NavigationJNI {
    private static final String TAG = "NavigationJNI";
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, Engine> ENGINES = new ConcurrentHashMap<>();

    private NavigationEngineData engineData;
    private NavigationRecord walkCallback;
    private BicycleEngineData bicycleData;

    /** What one engine has been given. */
    private static final class Engine {
        final String kind;
        int gpsPoints;

        Engine(String kind) {
            this.kind = kind;
        }
    }

    private static long open(String kind) {
        long handle = NEXT_HANDLE.getAndIncrement();
        ENGINES.put(handle, new Engine(kind));
        Log.d(TAG, "init " + kind + " engine " + handle);
        return handle;
    }

    private static Engine engine(long handle, String call) {
        Engine engine = ENGINES.get(handle);
        Log.d(TAG, call + " on engine " + handle + (engine == null ? " (unknown)" : " (" + engine.kind + ")"));
        return engine;
    }

    /** No native engine is loaded, so there is no engine version. */
    public long nativeGetVersionCode() {
        return 0L;
    }

    public void setEngineData(NavigationEngineData data) {
        this.engineData = data;
    }

    public void setWalkCallback(NavigationRecord record) {
        this.walkCallback = record;
    }

    public void setBicycleEngineData(BicycleEngineData data) {
        this.bicycleData = data;
    }

    public long nativeInitEngine(String configPath) {
        return open("car");
    }

    /** Road-network matching (HMM) lives in the native engine: never available here. */
    public boolean nativeInitHmm(long handle, long roadNetHandle, String onlinePath) {
        engine(handle, "initHmm");
        return false;
    }

    public void nativeDestroyEngine(long handle) {
        engine(handle, "destroy");
        ENGINES.remove(handle);
    }

    public void nativeForceReflux(long handle) {
        engine(handle, "forceReflux");
    }

    public void nativeDeleteAllCandidateRoute(long handle) {
        Engine engine = engine(handle, "deleteAllCandidateRoute");
        if (engine != null) {
            Log.d(TAG, "candidate routes dropped");
        }
    }

    public int nativeGetTunnelInsState(long handle) {
        engine(handle, "getTunnelInsState");
        return 0;
    }

    public void nativeSetFencePoints(long handle, byte[] path, int length) {
        engine(handle, "setFencePoints(" + length + " bytes)");
    }

    public int nativeSetNavData(long handle, byte[] record, int recordLength, byte[] cmd, int cmdLength) {
        return accept(handle, "setNavData");
    }

    public int nativeAddNewRoutes(long handle, byte[] record, int recordLength, byte[] cmd, int cmdLength) {
        return accept(handle, "addNewRoutes");
    }

    public int nativeSetRoute(long handle, byte[] route, int length) {
        return accept(handle, "setRoute");
    }

    public void nativeSetNaviMode(long handle, byte[] mode, int length) {
        engine(handle, "setNaviMode");
    }

    public void nativeSetEstrella(long handle, byte[] param, int length) {
        engine(handle, "setEstrella");
    }

    public void nativeSetFirstMapPoint(long handle, byte[] point, int length) {
        engine(handle, "setFirstMapPoint");
    }

    /** Takes the point; writes no result (outLength 0), since no guidance is computed. */
    public void nativeSetGPSPoint(long handle, byte[] point, int length, byte[] out, int[] outLength) {
        Engine engine = engine(handle, "setGPSPoint");
        if (engine != null) {
            Log.d(TAG, "gps point " + (++engine.gpsPoints) + " taken, no guidance computed");
        }
        if (outLength != null && outLength.length > 0) {
            outLength[0] = 0;
        }
    }

    public void nativeSetTrafficStatus(long handle, byte[] status, int length) {
        engine(handle, "setTrafficStatus");
    }

    public long nativeInitWalkEngine() {
        return open("walk");
    }

    public void nativeDestroyWalkEngine(long handle) {
        engine(handle, "destroyWalk");
        ENGINES.remove(handle);
    }

    public int nativeSetWalkData(long handle, int[] points, int[] indexes, int pointCount, byte[][] segments, int segmentCount,
                                 byte[][] names, int nameCount, byte[][] extras, int extraCount, int a, int b, int c, int d) {
        return accept(handle, "setWalkData");
    }

    public void nativeSetWalkGPSPoint(long handle, byte[] point, byte[] matched, byte[] extra, int length) {
        Engine engine = engine(handle, "setWalkGPSPoint");
        if (engine != null) {
            Log.d(TAG, "gps point " + (++engine.gpsPoints) + " taken, no guidance computed");
        }
    }

    public long nativeInitBicycleEngine(byte[] modelPath, Boolean teachType) {
        return open("bicycle");
    }

    public void nativeDestroyBicycleEngine(long handle) {
        engine(handle, "destroyBicycle");
        ENGINES.remove(handle);
    }

    public int nativeSetBicycleData(long handle, int[] points, int[] indexes, int routeSize, byte[][] routeData, int routeDataSize,
                                    byte[][] teachPathData, int teachPathSize, int version, int needLib, int reset, int userCurrent,
                                    byte[][] fuzzyData, int fuzzyDataSize) {
        return accept(handle, "setBicycleData");
    }

    public void nativeSetBicycleGPSPoint(long handle, byte[] tgpsPoints, byte[] gpsPoints, byte[] loginData, int size) {
        Engine engine = engine(handle, "setBicycleGPSPoint");
        if (engine != null) {
            Log.d(TAG, "gps point " + (++engine.gpsPoints) + " taken, no guidance computed");
        }
    }

    /** An engine that exists takes the data (0); an unknown handle refuses it (-1). */
    private static int accept(long handle, String call) {
        return engine(handle, call) == null ? -1 : 0;
    }
}
