/*
 * Static helpers for Flutter plugin code that strip a path's leading slash, list the available map
 * apps, run work on the main thread, and decide whether the workbench is on.
 */
package com.meituan.qcs.r.plugins.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.plugins.init.FlutterPluginsInitor;
import com.meituan.qcs.r.module.config.workbenconfig.WorkbenchConfig;
import com.meituan.qcs.r.module.dev.api.IDevConfig;
import com.meituan.qcs.module.toolkit.AppInfo;

import java.util.ArrayList;
import java.util.List;

public final class FlutterUtils {
    private static final String logTag = "Utils-Flutter";
    /**
     * Built once on the main looper, so posts from any thread run on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static String stripLeadingSlash(String path) {
        if (TextUtils.isEmpty(path)) return path;
        if (path.startsWith("/")) {
            // Only the first slash goes: "//a" becomes "/a".
            return path.replaceFirst("/", "");
        }
        return path;
    }

    public static List<String> getMapProviders() {
        List<String> providers = new ArrayList<>();
        // "inner" is always listed first; the others follow in fixed order if their app is
        // installed.
        providers.add("inner"); // 内置
        if (AppInfo.isAutonaviInstalled()) {
            providers.add("gaode"); // 高德
        }
        if (AppInfo.isBaiduMapInstalled()) {
            providers.add("baidu"); // 百度
        }
        if (AppInfo.isTencentMapInstalled()) {
            providers.add("tencent"); // 腾讯
        }
        return providers;
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread it runs inline before returning; otherwise it is queued.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static boolean isDebugWorkbenchEnabled() {
        String buildType = FlutterPluginsInitor.getHost().getAppBuildType();
        IDevConfig devConfig = ServiceLocator.getDefaultService(IDevConfig.class);
        // Non-release builds with a dev config use its flag; otherwise WorkbenchConfig decides.
        if (devConfig != null && buildType != null && !buildType.equalsIgnoreCase("release")) {
            boolean enabled = devConfig.isFeatureEnabled("workbench");
            Logger.trace(logTag,"use debug workbenchConfig :" + enabled);
            return enabled;
        } else {
            return WorkbenchConfig.isEnabled();
        }
    }
}
