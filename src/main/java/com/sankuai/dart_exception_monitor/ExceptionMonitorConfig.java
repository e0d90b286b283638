package com.sankuai.dart_exception_monitor;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Token, uuid and foreground state must be supplied. Every other getter has a fallback: "" for
 * strings and -1 for the city id.
 */
public abstract class ExceptionMonitorConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 上报使用的身份标识
     *
     * @return token
     */
    public abstract String getToken();

    /**
     * 用户ID 非必填项
     *
     * @return userID
     */
    public String getUserId() {
        return "";
    }

    /**
     * @return uuid
     */
    public abstract String getUuid();

    /**
     * 渠道名 非必填项
     *
     * @return channel
     */
    public String getChannel() {
        return "";
    }

    /**
     * 城市ID 非必填项
     *
     * @return cityID
     */
    public long getCityId() {
        return -1;
    }

    /**
     * 应用名，默认读取 meta-data 中的 APP_NAME，非必填项
     *
     * @return appName
     */
    public String getAppName() {

        // Reads the context from the shared monitor, so before init this always gives "".
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2176ffd136baed861e46632ec7ac3751", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2176ffd136baed861e46632ec7ac3751");
        }
        Context context = DartExceptionMonitor.getInstance().appContext;
        String appName = "";
        if (context == null) {
            return appName;
        }
        // A null metaData throws inside the try and yields "". A missing APP_NAME key also
        // yields "".
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            return metaData.getString("APP_NAME", appName);
        } catch (Throwable th) {
            return appName;
        }
    }

    /**
     * hash 非必填项
     *
     * @return sha
     */
    public String getApkHash() {
        return "";
    }

    /**
     * 设备机型 非必填项
     *
     * @return deviceModel
     */
    public String getDeviceModel() {
        return "";
    }

    /**
     * app是否处于前台
     *
     * @return appState
     */
    public abstract boolean isAppForegroung();

}
