/*
 * Reads the debug flag, version name, version code and a manifest meta-data app name from a
 * Context. A null context or a lookup exception becomes a fallback value instead of an error.
 */
package com.dianping.codelog.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * App信息获取工具类
 * 提供调试状态、版本信息、应用名称等App相关信息
 */
public final class AppInfo {
    /**
     * Static hook checked first in each method; when PatchProxy.isSupport matches, the result of
     * PatchProxy.accessDispatch is returned and the body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 检查应用是否为调试模式
     * @param context 应用上下文
     * @return true表示调试模式，false表示发布模式
     */
    public static boolean isDebuggable(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "e8ec084ef1a7f3ae8e8510ae58496a53", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "e8ec084ef1a7f3ae8e8510ae58496a53")).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            // Bit value 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE, which the
            // android:debuggable manifest attribute sets.
            return (context.getApplicationInfo().flags & 2) != 0;
        }
    }

    /**
     * 获取应用版本名称
     * @param context 应用上下文
     * @return 版本名称字符串
     */
    public static String getVersionName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "b4ef42fbb3044b9764833d5137522498", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "b4ef42fbb3044b9764833d5137522498");
        } else if (context == null) {
            return "";
        } else {
            try {
                // Looks up this app's own package by its package name; any lookup exception yields
                // "".
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionName;
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * 获取应用版本代码
     * @param context 应用上下文
     * @return 版本代码字符串
     */
    public static String getVersionCode(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "2f72f9f7bd4f89fc96ccee5e17c4457b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "2f72f9f7bd4f89fc96ccee5e17c4457b");
        } else if (context == null) {
            return "";
        } else {
            try {
                // Fallbacks differ here: a null context gives "" but a failed lookup gives "0", so
                // callers must handle both.
                return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionCode);
            } catch (Exception e) {
                return "0";
            }
        }
    }

    /**
     * 获取应用名称
     * @param context 应用上下文
     * @return 应用名称字符串
     */
    public static String getAppName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "3a91ab967aaeb0b29f2453f43b9c7c25", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "3a91ab967aaeb0b29f2453f43b9c7c25");
        } else if (context == null) {
            return "";
        } else {
            try {
                // With no meta-data in the manifest, metaData is null and getString throws a
                // NullPointerException, which is caught below and gives ""; a missing APP_NAME key
                // returns null, handled next.
                String string = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("APP_NAME");
                if (string == null) {
                    string = "";
                }
                return string;
            } catch (Exception e) {
                return "";
            }
        }
    }
}
