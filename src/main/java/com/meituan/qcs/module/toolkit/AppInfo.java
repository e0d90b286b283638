/*
 * Answers questions about the running app and the device: whether a package is installed, the
 * app's version code, version name, label and package name, and a user-agent string built from
 * them. Each value is read once from the PackageManager and then kept in a static field, so later
 * calls skip the system query. Failed lookups return a default (false, 0, null or a fixed package
 * name) without storing it, so the next call tries again. Most methods first let PatchProxy take
 * over through patchRedirect.
 */
package com.meituan.qcs.module.toolkit;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AppInfo {

    /**
     * Filled on the first successful lookup and never cleared; 0 and null mean not yet known.
     * Access is unsynchronized, so racing threads may each query the PackageManager.
     */
    private static int cachedVersionCode;
    private static String cachedVersionName;
    private static String cachedPackageName;
    private static String cachedAppName;

    public static boolean isPackageInstalled(String packageName) {
        // When PatchProxy reports that patchRedirect takes over this method, its dispatched result
        // is returned and the body below never runs.
        if (PatchProxy.isSupport(new Object[]{packageName}, null, patchRedirect, true, "baf7c35e6a3a6112787eedb284a37480", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{packageName}, null, patchRedirect, true, "baf7c35e6a3a6112787eedb284a37480")).booleanValue();
        }
        // This runs outside the try, so appContext must be set first; a package that isn't
        // installed makes getPackageInfo throw, and the catch turns that into false.
        PackageManager pckMan = AppContextHolder.appContext.getPackageManager();
        PackageInfo info;
        try {
            info = pckMan.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return false;
        }
        return info != null;
    }

    //高德
    public static boolean isAutonaviInstalled() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "c25489ad3ad22e16e21a9c7643e7d31f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "c25489ad3ad22e16e21a9c7643e7d31f")).booleanValue();
        }
        // Each map-app check just asks isPackageInstalled about one fixed package name.
        return isPackageInstalled("com.autonavi.minimap");
    }

    //百度
    public static boolean isBaiduMapInstalled() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "c62f4b3641d12f6f347a14021128c77d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "c62f4b3641d12f6f347a14021128c77d")).booleanValue();
        }
        return isPackageInstalled("com.baidu.BaiduMap");
    }

    //腾讯
    public static boolean isTencentMapInstalled() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "77cb98bafabaf0a5c50f6209c1613d81", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "77cb98bafabaf0a5c50f6209c1613d81")).booleanValue();
        }
        return isPackageInstalled("com.tencent.map");
    }

    //图吧
    public static boolean isMapbarInstalled() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "d9d86a9a31e53ab3123e3031e55d1b0a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "d9d86a9a31e53ab3123e3031e55d1b0a")).booleanValue();
        }
        return isPackageInstalled("com.mapbar.android.mapbarmap");
    }

    public static int getVersionCode() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "f8429c8983ca564706ee1f6892e74c9d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "f8429c8983ca564706ee1f6892e74c9d")).intValue();
        }
        Context context;
        // Zero doubles as "not cached", so a failed lookup, which returns 0 without storing it, is
        // retried on the next call.
        if (cachedVersionCode > 0) {
            return cachedVersionCode;
        }
        try {
            context = AppContextHolder.appContext;
            // ComponentName takes its package from the context, so this reads the running app's
            // own versionCode; a null appContext throws inside the try and gives 0.
            return (cachedVersionCode = context.getPackageManager()
                    .getPackageInfo(new ComponentName(context, "").getPackageName(), 0)
                    .versionCode);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "3bfec0bba7c9e29fb40b7f8b0a3393dc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "3bfec0bba7c9e29fb40b7f8b0a3393dc");
        }
        Context context;
        // Same pattern with null as the unknown marker; a failure returns null uncached.
        if (cachedVersionName != null) {
            return cachedVersionName;
        }
        try {
            context = AppContextHolder.appContext;
            return (cachedVersionName = context.getPackageManager()
                    .getPackageInfo(new ComponentName(context, "").getPackageName(), 0)
                    .versionName);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The application's label as the system shows it, or its package name when it has no label;
     * null before the application context is set.
     */
    public static String getAppName() {
        if (cachedAppName != null) {
            return cachedAppName;
        }
        Context context = AppContextHolder.appContext;
        if (context == null) {
            return null;
        }
        // Once stored, the label is reused even if the system would later report another one, such
        // as after a language change.
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return (cachedAppName = label != null ? label.toString() : context.getPackageName());
    }

    public static String getPackageName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "ce0dd520f6a0c615b8b0b938d20008a9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "ce0dd520f6a0c615b8b0b938d20008a9");
        }
        if (cachedPackageName != null) {
            return cachedPackageName;
        }
        try {
            // One cache serves every context passed in: the first successful lookup fixes the
            // answer, and later calls ignore their argument.
            return (cachedPackageName = context.getPackageManager()
                    .getPackageInfo(new ComponentName(context, "").getPackageName(), 0)
                    .packageName);
        } catch (Exception e) {
            // The fixed fallback name is not cached, so a later call with a working context can
            // still store the real one.
            return "com.meituan.qcs.r.module.toolkit";
        }
    }

    /**
     * The app's own part of a request's user agent: package name and version, then the Android
     * release and the device model.
     */
    public static String getUserAgent(Context context) {
        // For package a.b, version 2.1, Android 10 and model X this builds "a.b/2.1 (Android 10;
        // X)"; a null version name gives "a.b/ (Android 10; X)".
        String versionName = getVersionName();
        return getPackageName(context) + "/" + (versionName != null ? versionName : "")
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static ChangeQuickRedirect patchRedirect;
}
