/*
 * Collects a snapshot of host app and device environment values into a map and hands this object
 * to DataTransportManager for delivery to Flutter. The constructor looks up the web-URL and
 * dev-config services, then fills the map once through updateEnvData. getPayload and getEnvData
 * both return that same map instance. The swimlane and WebBaseURL entries appear only when their
 * service was found.
 */
package com.meituan.qcs.driver.plugins.data.impl;

import android.os.Build;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.dev.api.IDevConfig;
import com.meituan.qcs.r.module.homepage.api.IBaseWebUrl;
import com.meituan.qcs.r.plugins.data.ChannelData;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.qcs.driver.plugins.data.impl.utils.AppTypeConvertUtils;
import com.meituan.qcs.r.plugins.init.FlutterPluginsInitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class EnvConfigData extends ChannelData {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = "flutter-QcsrEnvData";
    private Map<String, Object> envData;
    private IBaseWebUrl baseWebUrl;
    private IDevConfig devConfig;

    public EnvConfigData() {
        // If PatchProxy reports a patch for this constructor, the patch runs instead and none of
        // the fields below are set, so envData stays null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3fd5b6d8bce84537d74c12e85a291113", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3fd5b6d8bce84537d74c12e85a291113");
            return;
        }
        this.envData = new HashMap();
        this.baseWebUrl = ServiceLocator.getDefaultService(IBaseWebUrl.class);
        this.devConfig = ServiceLocator.getDefaultService(IDevConfig.class);
        // Runs only after both services are looked up, because updateEnvData reads them to decide
        // which optional keys to add.
        updateEnvData();

    }

    @Override
    public final Object getPayload() {
        return envData;
    }

    private void updateEnvData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "25ee9514b982b6ae361e35e91f450638", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "25ee9514b982b6ae361e35e91f450638");
            return;
        }
        // Clearing first leaves the map holding only the keys written in this run.
        this.envData.clear();
        this.envData.put("appType", AppTypeConvertUtils.getAppType(FlutterPluginsInitor.getHost().getBusinessType()));
        this.envData.put("buildConfig", FlutterPluginsInitor.getHost().getAppBuildType());
        this.envData.put("versionName", FlutterPluginsInitor.getHost().getVersionName());
        // Stored as the integer API level, not as a release-name string.
        this.envData.put("osVersion", Build.VERSION.SDK_INT);
        this.envData.put("brand", Build.MANUFACTURER);
        if (this.devConfig != null) {
            this.envData.put("swimlane", this.devConfig.getSwimLane());
        }
        if (this.baseWebUrl != null) {
            this.envData.put("WebBaseURL", this.baseWebUrl.getBaseUrl());
        }
        DataTransportManager.getInstance().sendToFlutter(EnvConfigData.this);
    }

    public final Map<String, Object> getEnvData() {
        return envData;
    }

    @Override
    public final String getMethodName() {
        return "envConfigUpdate";
    }
}
