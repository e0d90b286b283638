/*
 * Drives one native route-guidance engine through NavigationJNI, keyed by a handle that init
 * creates and destroy releases. Most setters serialize a Jce parameter object to UTF-8 bytes and
 * pass the bytes plus their length to native code. They do nothing, or return a fallback code,
 * when the handle is 0 or input is missing. setGpsPoint is the one call that reads data back:
 * native code fills a reused buffer, which is then decoded into an output object. A RoadNetManager
 * must be initialized before init, because the road network is attached only in the init call that
 * creates the handle.
 */
package com.tencent.map.ama.navigation.data.roadnet;

import app.navi.device.FileUtil2;
import app.navi.device.StorageUtil;

import android.content.Context;

import com.qq.taf.jce.JceInputStream;
import com.tencent.map.ama.navigation.data.NavigationEngineData;
import com.tencent.map.ama.navigation.data.NavigationJNI;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceSetEstrellaInParam;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceSetFirstMapPointInParam;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceSetGPSPointInParam;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceSetGPSPointOutParam;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceSetMapPointsInParam;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceSetNaviModeInParam;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceSetRouteInParam;
import com.tencent.map.ama.navigation.data.car.routeguidance.QRouteGuidanceSetTrafficStatusInParam;
import com.tencent.navi.surport.logutil.TLog;

import java.io.File;

public class NavEngine {

    /**
     * 0 means no engine exists; every handle-based native call below checks it first.
     */
    private long handle;
    private NavigationJNI navigationJni;
    private byte[] outBuffer;
    /**
     * A one-element array, so native code can report how many bytes it wrote into outBuffer.
     */
    private int[] outLength;
    private JceInputStream inputStream;
    private Context mContext;

    public NavEngine(Context context) {
        this.mContext = context;
        navigationJni = new NavigationJNI();

        inputStream = new JceInputStream();
        // Jce strings in engine output are decoded as UTF-8 through this reused reader.
        inputStream.setServerEncoding("UTF-8");

        // 1024 * 1024 / 8 gives 131072 bytes, shared by every setGpsPoint call for native output.
        outBuffer = new byte[1024 * 1024 / 8];
        outLength = new int[1];
    }

    /**
     * 设置导航引擎数据
     */
    public void setEngineData(NavigationEngineData engineData) {
        navigationJni.setEngineData(engineData);
    }

    /**
     * 触发引擎强制回流
     */
    public void forceReflux() {
        if (handle != 0) {
            navigationJni.nativeForceReflux(handle);
        }
    }

    /**
     * 设置路网数据
     *
     * @param record   路网数据
     * @param navData 路线数据
     * @return 引擎返回值，未初始化或参数无效时为 0
     */
    public int setNavData(byte[] record, QRouteGuidanceSetMapPointsInParam navData) {
        if (handle != 0 && record != null && record.length > 0 && navData != null) {
            // The command bytes and the record each travel with their own length, so native code
            // knows both buffer sizes.
            byte[] cmd = navData.toByteArray("UTF-8");
            return navigationJni.nativeSetNavData(handle, record, record.length, cmd, cmd.length);
        } else {
            return 0;
        }
    }

    /**
     * 销毁导航引擎
     */
    public void destroy() {
        if (handle != 0) {
            navigationJni.nativeDestroyEngine(handle);
            handle = 0;
        }
    }

    /**
     * 删除多规划路径
     */
    public int deleteAllCandidateRoutes() {
        // Returns -1 when no engine exists, and 0 once the native delete has been called.
        if (handle != 0) {
            navigationJni.nativeDeleteAllCandidateRoute(handle);
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * 是否在隧道内
     */
    public boolean isInTunnel() {
        // Returns false when no engine exists; otherwise true only when the native tunnel state is
        // exactly 1.
        return handle != 0 && navigationJni.nativeGetTunnelInsState(handle) == 1;
    }

    /**
     * 设置电子围栏
     */
    public void setFencePoints(byte[] path) {
        if (handle != 0 && path != null && path.length > 0) {
            navigationJni.nativeSetFencePoints(handle, path, path.length);
        }
    }

    /**
     * 初始化导航引擎
     */
    public void init(String json, RoadNetManager roadNetManager) {

        if (handle == 0) {
            // When the config path is not an existing file, null is passed instead, and the engine
            // is still created.
            if (FileUtil2.fileExists(json)) {
                handle = navigationJni.nativeInitEngine(json);
            } else {
                handle = navigationJni.nativeInitEngine(null);
            }

            // The road network is attached only here, while the handle is first created. A
            // RoadNetManager initialized after this point is not picked up by a later init.
            if (roadNetManager != null && roadNetManager.isInitialized()) {

                // This is the same roadNet directory under the storage root that
                // RoadNetManager.init uses for its database.
                String onlinePath = StorageUtil.getStorageRoot(mContext) + File.separator + "roadNet";
                long roadNetHandle = roadNetManager.getHandle();
                try {
                    boolean result = navigationJni.nativeInitHmm(handle, roadNetHandle, onlinePath);
                    // A failed attach is only logged, and the engine handle is kept.
                    if (result == false) {
                        TLog.e("navisdk", 1, "nativeInitHmm_failed!");
                    }

                } catch (Exception e) {
                    // An exception during the attach ends init early, but handle has already been
                    // assigned, so the engine exists.
                    return;
                }

            }

        }
    }

    /**
     * 设置导航模式
     */
    public void setNaviMode(QRouteGuidanceSetNaviModeInParam modeInParam) {
        if (handle != 0 && modeInParam != null) {
            byte[] src = modeInParam.toByteArray("UTF-8");
            navigationJni.nativeSetNaviMode(handle, src, src.length);
        }
    }

    public void setEstrella(QRouteGuidanceSetEstrellaInParam param) {
        if (handle != 0 && param != null) {
            byte[] src = param.toByteArray("UTF-8");
            navigationJni.nativeSetEstrella(handle, src, src.length);
        }
    }

    public void setFirstMapPoint(QRouteGuidanceSetFirstMapPointInParam param) {
        if (handle != 0 && param != null) {
            byte[] src = param.toByteArray("UTF-8");
            navigationJni.nativeSetFirstMapPoint(handle, src, src.length);
        }
    }

    /**
     * 设置多路线
     */
    public int addNewRoutes(byte[] record, QRouteGuidanceSetMapPointsInParam navData) {
        // Unlike setNavData, invalid input here returns -1 rather than 0.
        if (handle != 0 && record != null && record.length > 0 && navData != null) {
            byte[] cmd = navData.toByteArray("UTF-8");
            return navigationJni.nativeAddNewRoutes(handle, record, record.length, cmd, cmd.length);
        } else {
            return -1;
        }
    }

    /**
     * 设置导航引擎主路线
     */
    public int setRoute(QRouteGuidanceSetRouteInParam inParam) {
        if (handle != 0 && inParam != null) {
            byte[] src = inParam.toByteArray("UTF-8");
            return navigationJni.nativeSetRoute(handle, src, src.length);
        }
        return 0;
    }

    /**
     * 设置导航引擎GPS点，获取导航提示
     */
    public QRouteGuidanceSetGPSPointOutParam setGpsPoint(QRouteGuidanceSetGPSPointInParam inParam) {
        if (handle != 0 && inParam != null) {
            byte[] src = inParam.toByteArray("UTF-8");
            // Native code writes the encoded result into outBuffer and its byte count into
            // outLength[0].
            navigationJni.nativeSetGPSPoint(handle, src, src.length, outBuffer, outLength);

            // A count of 0 or less means there is no result, and the method falls through to
            // return null.
            if (outLength[0] > 0) {
                // The whole shared buffer is wrapped, and readFrom decodes from its start.
                inputStream.wrap(outBuffer);
                QRouteGuidanceSetGPSPointOutParam value = new QRouteGuidanceSetGPSPointOutParam();
                try {
                    value.readFrom(inputStream);
                    return value;
                } catch (Exception e) {
                    // A decode failure is reported as null, the same as having no output.
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * 设置路况状态
     */
    public void setTrafficStatus(QRouteGuidanceSetTrafficStatusInParam inParam) {
        if (handle != 0 && inParam != null) {
            byte[] src = inParam.toByteArray("UTF-8");
            navigationJni.nativeSetTrafficStatus(handle, src, src.length);
        }
    }

}
