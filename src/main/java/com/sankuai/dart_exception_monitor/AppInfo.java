/*
 * Static helpers that read app and device facts from an Android Context or Activity. Each helper
 * swallows lookup failures and falls back to an empty string or a caller-given default. Before its
 * own body runs, each first lets PatchProxy return a replacement result when PatchProxy reports
 * support for that method.
 */
package com.sankuai.dart_exception_monitor;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class AppInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    // Returns the versionName of this app's own package as reported by PackageManager.
    public static String getAppVersion(Context context) {

        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bed4d46f36ca8d93b0588bd81d598ee9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bed4d46f36ca8d93b0588bd81d598ee9");
        }
        // Starts as "" so that a thrown lookup leaves the empty fallback in place.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionName;
        } catch (Throwable th) {
        }
        return version;
    }

    // Returns the SIM operator code from TelephonyManager. A missing service, an empty or null
    // value, or any Throwable each map to "", so the body never returns null.
    public static String getSimOperator(Context context) {

        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ad385f92783a3ffc99342d208b85cfa3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ad385f92783a3ffc99342d208b85cfa3");
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return "";
            }
            String simOperator = manager.getSimOperator();
            if (TextUtils.isEmpty(simOperator)) {
                return "";
            }
            return simOperator;
        } catch (Throwable th) {
            return "";
        }
    }

    public static String getActivityName(Activity activity) {

        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4b84b5f00a041ddf29b111a22148b75b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4b84b5f00a041ddf29b111a22148b75b");
        }
        // Same as getActivityNameOrDefault, with "" as the default for a null activity.
        return getActivityNameOrDefault(activity, "");
    }

    public static String getActivityNameOrDefault(Activity activity, String def) {

        Object[] objArr = {activity, def};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9f8c4d589165cf650035032c6dd8f1d9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9f8c4d589165cf650035032c6dd8f1d9");
        }
        if (activity == null) {
            return def;
        }
        // Uses the fully qualified runtime class, so a subclass reports its own name, for example
        // a.b.HomeActivity rather than its base class.
        return activity.getClass().getName();
    }
}
