/*
 * Reads facts about the running app or another installed package from PackageManager: the version
 * name, a package's display label, and entries of the app's own manifest meta-data bundle, fetched
 * by name, by the fixed API-key entry, or by key prefix. Every method first lets PatchProxy answer
 * through the shared changeQuickRedirect field, and only otherwise does its own lookup. Errors are
 * swallowed: the string getters keep the empty string they started with, and the meta-data getters
 * log through LogUtils2 and return null.
 */
package com.sankuai.xm.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.log.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public final class AppInfoUtils {
    /**
     * Redirect hook consulted at the top of every method here; whenever PatchProxy.isSupport
     * matches, the result of accessDispatch is returned and the body below never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Manifest meta-data key that getApiKey looks up under the app's own package.
     */
    public static final String API_KEY_META_NAME = "com.amap.api.v2.apikey_staic_map_xm_sdk";

    public static String getVersionName(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "34b534beadfd3ea1d5d35fd28cd38319", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "34b534beadfd3ea1d5d35fd28cd38319");
        }
        // Stays empty if the package lookup throws, because the catch below ignores the error.
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
            versionName = info.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    public static String getAppLabel(Context context, String pkgName) {
        Object[] args = {context, pkgName};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "61df527aa400ae20881d811f528105bb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "61df527aa400ae20881d811f528105bb");
        }
        // An unknown pkgName makes getPackageInfo throw NameNotFoundException, which is ignored,
        // so the caller gets this empty string rather than null.
        String appName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 16384);
            // getApplicationLabel returns a CharSequence, so toString is what turns it into the
            // returned String.
            appName = context.getPackageManager().getApplicationLabel(packageInfo.applicationInfo).toString();
        } catch (Exception e) {
        }
        return appName;
    }

    /**
     * 获取ApiKey
     *
     * @param context
     * @return ApiKey
     */
    public static String getApiKey(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "4bc0563a9fe010e350dffbb6c2b6c82a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "4bc0563a9fe010e350dffbb6c2b6c82a");
        }
        String apiKey = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            // A manifest without meta-data leaves metaData null, so this line throws; the catch
            // leaves apiKey empty. A bundle that lacks the key makes getString return null
            // instead.
            apiKey = metaData.getString(API_KEY_META_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiKey;
    }

    public static <T> T getMetaData(Context context, String name) {
        Object[] args = {context, name};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "98e5459f172cf5101396a1a697869c59", 4611686018427387904L)) {
            // Unchecked cast: the stored value's real type is never checked here, so a mismatch
            // shows up as a ClassCastException where the caller assigns the result.
            return (T) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "98e5459f172cf5101396a1a697869c59");
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                return (T) applicationInfo.metaData.get(name);
            }
        } catch (Throwable e) {
            LogUtils2.logException(e, "AppInfoUtils");
        }
        // Reached both when the app has no meta-data and when the lookup fails, so a null result
        // does not tell these apart; a missing key also yields null from get above.
        return null;
    }

    public static List<Object> getMetaDataByPrefix(Context context, String prefix) {
        Object[] args = {context, prefix};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "c03fde1d819f433f06c3f24239c41bfb", 4611686018427387904L)) {
            return (List<Object>) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "c03fde1d819f433f06c3f24239c41bfb");
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                List<Object> objectList = new ArrayList<>();
                // Bundle keys have no set order, so the order of the returned values is not
                // defined either. For example, prefix "a." with keys a.x, b.y and a.z collects the
                // values of a.x and a.z.
                for (String key : applicationInfo.metaData.keySet()) {
                    // A null key is skipped here rather than failing on startsWith.
                    if (key != null && key.startsWith(prefix)) {
                        objectList.add(applicationInfo.metaData.get(key));
                    }
                }
                // If meta-data exists but no key matches, this is an empty list, not null.
                return objectList;
            }
        } catch (Throwable e) {
            LogUtils2.logException(e, "AppInfoUtils");
        }
        return null;
    }
}
