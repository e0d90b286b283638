/*
 * Routes debug notifications to the location debug config. It reads name and params from the map,
 * looks the config service up on the first call, and dispatches one of three actions: set mock
 * locations, switch the navigation SDK type, or switch the location SDK type. In a release build,
 * or when params is missing, it only logs and reports the map as handled.
 */
package com.meituan.qcs.r.plugins.dispatch.notify;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.dev.api.ILbsDebugConfig;
import com.meituan.qcs.r.module.dev.api.bean.MockLocData;
import com.meituan.qcs.r.plugins.init.FlutterPluginsInitor;

import java.util.Map;

public class DevDataNotify implements NotifyHandler{

    private static final String TAG = "QCSDevDataNotify";

    private static final String setMockLocationsAction="setMockLocationsNotify";

    private static final String switchNaviTypeAction="switchNaviTypeMockNotify";

    private static final String switchLocTypeAction="switchLocTypeMockNotify";

    @Nullable
    private ILbsDebugConfig debugConfig;

    @Override
    public boolean handle(@NonNull Map arguments) {
        String name = "";
        if(arguments.get("name") != null){
            name = (String) arguments.get("name");
        }

        if(debugConfig == null){
            debugConfig = ServiceLocator.getDefaultService(ILbsDebugConfig.class);
        }

        Map param = (Map) arguments.get("params");

        // release 包中不处理调试通知
        boolean release = FlutterPluginsInitor.getHost().getAppBuildType().equalsIgnoreCase("release");
        // This path returns true, not false, so the map counts as handled even though nothing is
        // done.
        if (param == null || release) {
            Logger.debug(TAG, "refuse, param = " + param + ", release = " + release);
            return true;
        }

        Logger.debug(TAG, "receive notification = " + name);
        assert name != null;
        switch (name){
            case setMockLocationsAction:
                handleSetMockLocations(param);
                break;
            case switchNaviTypeAction:
                handleSwitchNaviType(param);
                break;
            case switchLocTypeAction:
                handleSwitchLocType(param);
                break;
            // An unrecognised name returns false, so the map is reported as not handled.
            default:
                return false;
        }
        return true;
    }

    private void handleSetMockLocations(@NonNull Map<String,Object> param){
        if(debugConfig == null){
            return;
        }
        // Round-trips the map through JSON so Gson can bind its loosely typed entries onto the
        // MockLocData fields.
        Gson gson = new Gson();
        String s = gson.toJson(param);
        MockLocData mockLocData = gson.fromJson(s, MockLocData.class);
        debugConfig.startMockLocation(mockLocData);
    }

    private void handleSwitchNaviType(@NonNull Map<String,Object> param){
        if(debugConfig == null){
            return;
        }
        // The value must be boxed as an Integer; a missing key or another number type throws on
        // this cast.
        int naviType = (int) param.get("naviType");
        debugConfig.setMapSdk(naviType);
    }

    private void handleSwitchLocType(@NonNull Map<String,Object> param){
        if(debugConfig == null){
            return;
        }

        int locType = (int) param.get("locType");
        debugConfig.setLocSdk(locType);
    }
}
