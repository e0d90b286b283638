/*
 * Wraps one native bicycle engine, identified by engineHandle, behind the NavigationJNI bridge.
 * init must run first because it creates the handle. setData and setGpsPoint reach native code
 * only while the handle is nonzero. destroy releases the handle and resets it to 0, so init can
 * create a new one. setInputData goes straight to the bridge and does not use the handle.
 */
package com.tencent.map.ama.navigation.data.codec;

import app.navi.device.FileUtil2;
import app.navi.device.StringUtil;

import com.tencent.map.ama.navigation.data.BicycleEngineData;
import com.tencent.map.ama.navigation.data.NavigationJNI;

import java.io.UnsupportedEncodingException;

public class BicycleEngine {

    /**
     * Native engine handle, where 0 means not created or already destroyed; every handle-based
     * method checks it before calling native code.
     */
    private long engineHandle;

    private NavigationJNI nativeBridge = new NavigationJNI();

    //初始化规划引擎
    public void init(String modelPath, Boolean teachType) {
        // A blank or missing path leaves this empty array as the path argument. UTF-8 is a charset
        // every Java platform supports, so the catch keeps the same empty array.
        byte[] filePath = new byte[]{};
        if (!StringUtil.isBlank(modelPath) && FileUtil2.fileExists(modelPath)) {
            try {
                filePath = modelPath.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        // While a handle exists, a repeated init is ignored, including any new path or teachType.
        if (engineHandle == 0) {
            engineHandle = nativeBridge.nativeInitBicycleEngine(filePath, teachType);
        }
    }

    /**
     * 设置导航引擎输入数据
     */
    public void setInputData(BicycleEngineData engineParam) {
        nativeBridge.setBicycleEngineData(engineParam);
    }

    //销毁规划引擎
    public void destroy() {
        if (engineHandle != 0) {
            nativeBridge.nativeDestroyBicycleEngine(engineHandle);
            engineHandle = 0;
        }
    }

    //设置多条规划路径
    public int setData(int[] points, int[] indexs, int routeSize, byte[][] RouteData, int RouteDataSize, byte[][] teachPathData,
                       int teachPathSize, byte[][] teachPathFuzzyData, int fuzzyDataSize, int version, int need_Lib,
                       int reset, int userCurr) {
        int ret = 0;
        if (engineHandle != 0) {
            // Returns 0 without a native call when not initialized or a required array is null.
            // The fuzzy data and its size go last to native code, after userCurr.
            if (points != null && indexs != null && RouteData != null) {
                ret = nativeBridge.nativeSetBicycleData(engineHandle, points, indexs, routeSize, RouteData, RouteDataSize, teachPathData,
                        teachPathSize, version, need_Lib, reset, userCurr, teachPathFuzzyData, fuzzyDataSize);
            }
        }
        return ret;
    }

    public void setGpsPoint(byte[] tgpsPoints, byte[] gpsPoints, byte[] phoneLoginData, int tgpsSize) {
        if (engineHandle != 0) {
            if (tgpsPoints != null && gpsPoints != null && phoneLoginData != null) {
                nativeBridge.nativeSetBicycleGPSPoint(engineHandle, tgpsPoints, gpsPoints, phoneLoginData, tgpsSize);
            }
        }
    }
}
