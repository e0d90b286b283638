/*
 * Gathers facts about the host app and device for the ehcore module: debug state, channels, build
 * id, package name, version, KNB identifiers, pay token, a preference flag and a device whitelist.
 * Channel, build id and version prefer EhCore's host info when it is set, and fall back to
 * AppConfig or the package manager. The getters that read outside sources log failures through
 * EhDebugLogger, or stay silent, and return false or an empty string, except getPreferenceFlag,
 * which has no catch. isInternalTestEnv builds on isDebuggable. isDeviceWhitelisted checks the
 * device model and SDK level against two Horn config lists.
 */
package com.sankuai.ehcore.util;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.gson.JsonArray;
import com.meituan.android.paybase.config.AppConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.EhCore;
import com.sankuai.ehcore.horn.HornConfig;
import com.sankuai.ehcore.tools.EhDebugLogger;
import com.sankuai.meituan.android.knb.KnbEnv;

/**
 * 环境相关的 util
 */
public final class EnvironmentUtils {
    /**
     * Patch hook checked first by most methods here: when PatchProxy.isSupport reports a redirect
     * for the method, the method returns the result of accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isDebuggable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5107403d3722951f0dd3cb873f1d4151", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5107403d3722951f0dd3cb873f1d4151")).booleanValue();
        } else {
            try {
                // Bit value 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE; if getting the context
                // or its info throws, the catch turns that into false.
                return (EhCore.getAppContext().getApplicationInfo().flags & 2) != 0;
            } catch (Exception e) {
                EhDebugLogger.error(e.getMessage());
                return false;
            }
        }
    }

    public static boolean isInternalTestEnv() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1eef81405447ec00cdd5589d14135608", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1eef81405447ec00cdd5589d14135608")).booleanValue();
        }
        try {
            // True for debuggable builds, or when the AppConfig channel equals the fixed
            // internal-test channel literal; calling equals on the literal keeps a null channel
            // from throwing.
            return isDebuggable() || "meituaninternaltest".equals(AppConfig.getInstance().getChannel());
        } catch (Exception e) {
            EhDebugLogger.error(e.getMessage());
            return false;
        }
    }

    public static String describeObject(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d603bc05435ac975df38f6bde3b4f621", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d603bc05435ac975df38f6bde3b4f621");
        } else if (obj == null) {
            return "";
        } else {
            // Class simple name and hashCode are joined with no separator, so an object of class
            // Foo with hash 1234 gives Foo1234; a null object gives an empty string.
            return obj.getClass().getSimpleName() + obj.hashCode();
        }
    }

    public static String getChannelId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        String str = "";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d103713fcb48f6e99ba698a27e0600b8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d103713fcb48f6e99ba698a27e0600b8");
        }
        try {
            // Host info, when present, wins over AppConfig; if either lookup throws, str still
            // holds its initial empty string because the assignment never completed.
            if (EhCore.getHostInfo() != null) {
                str = EhCore.getHostInfo().getChannelId();
            } else {
                str = AppConfig.getInstance().getChannelId();
            }
            return str;
        } catch (Exception e) {
            EhDebugLogger.error(e.getMessage());
            return str;
        }
    }

    public static String getBuildId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        String str = "";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e532168a549a3b7944adf0b1d810b12f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e532168a549a3b7944adf0b1d810b12f");
        }
        try {
            // Same host-first order and same empty-string result on failure as getChannelId.
            if (EhCore.getHostInfo() != null) {
                str = EhCore.getHostInfo().getBuildId();
            } else {
                str = AppConfig.getInstance().getBuildId();
            }
            return str;
        } catch (Exception e) {
            EhDebugLogger.error(e.getMessage());
            return str;
        }
    }

    public static String getAppPackageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        String str = "";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bda1a629b62806db6fe5ec5f0c22a9d2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bda1a629b62806db6fe5ec5f0c22a9d2");
        }
        try {
            // Catches any Throwable and returns an empty string without logging, unlike the
            // getters that log through EhDebugLogger.
            return EhCore.getAppContext().getPackageName();
        } catch (Throwable unused) {
            return str;
        }
    }

    /**
     * Host app version from the host info; without host info, the installed version name.
     * Any exception is logged and gives "".
     */
    public static String getAppVersion() {
        try {
            if (EhCore.getHostInfo() != null) {
                return EhCore.getHostInfo().getAppVersion();
            }
            // Fallback when there is no host info; getVersionName itself returns an empty string
            // for a null context or a failed lookup, so those cases do not reach the catch below.
            return getVersionName(EhCore.getAppContext());
        } catch (Exception e) {
            EhDebugLogger.error(e.getMessage());
            return "";
        }
    }

    /**
     * KNB app name; any exception is logged and gives "".
     */
    public static String getAppName() {
        try {
            return KnbEnv.getInstance().getAppName();
        } catch (Exception e) {
            EhDebugLogger.error(e.getMessage());
            return "";
        }
    }

    /**
     * KNB app id as text; any exception is logged and gives "".
     */
    public static String getAppId() {
        try {
            return String.valueOf(KnbEnv.getInstance().getAppId());
        } catch (Exception e) {
            EhDebugLogger.error(e.getMessage());
            return "";
        }
    }

    public static String getVersionName(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        String str = "";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2923c6df73a269e26d03188b5fd8c234", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2923c6df73a269e26d03188b5fd8c234");
        } else if (context == null) {
            return "";
        } else {
            try {
                // Reads versionName of the app's own package; any Throwable, such as a missing
                // package, gives an empty string without logging.
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionName;
            } catch (Throwable unused) {
                return str;
            }
        }
    }

    public static String getKnbChannel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b47d0430ab3d9b435d9082ff1ad114ae", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b47d0430ab3d9b435d9082ff1ad114ae");
        }
        try {
            // KNB channel, separate from the AppConfig channel used by isInternalTestEnv and
            // getChannelId.
            return KnbEnv.getInstance().getChannel();
        } catch (Exception e) {
            EhDebugLogger.error(e.getMessage());
            return "";
        }
    }

    public static String getPayToken() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "78a814f17a9f2c9aba172cf0a03ba8f1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "78a814f17a9f2c9aba172cf0a03ba8f1");
        }
        try {
            // Read from AppConfig on each call, with no caching here; a failure is logged and
            // gives an empty string.
            return AppConfig.getInstance().getPayToken();
        } catch (Exception e) {
            EhDebugLogger.error(e.getMessage());
            return "";
        }
    }

    public static boolean getPreferenceFlag(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Reads a boolean from the default SharedPreferences, where a missing key gives false;
        // with no try/catch, errors such as a ClassCastException for a key holding a non-boolean
        // reach the caller.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "903e2e465a8dddac62d0994f92e7d0dd", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "903e2e465a8dddac62d0994f92e7d0dd")).booleanValue() : PreferenceManager.getDefaultSharedPreferences(context).getBoolean(str, false);
    }

    public static String getKnbUserId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "47102de456c6dd3ff64a1b6fbaa951a7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "47102de456c6dd3ff64a1b6fbaa951a7");
        }
        try {
            return KnbEnv.getInstance().getUserId();
        } catch (Exception e) {
            EhDebugLogger.error(e.getMessage());
            return "";
        }
    }

    /**
     * True when the device model equals any string in the Horn osAndroid list or SDK_INT equals
     * any integer in the sdkAndroid list. Example: with osAndroid holding only Pixel 5 and
     * sdkAndroid holding only 29, another model running SDK 29 matches only in the second loop and
     * gives true.
     */
    public static boolean isDeviceWhitelisted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1864506999891525354da18a06e64a7e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1864506999891525354da18a06e64a7e")).booleanValue();
        }
        // Device model whitelist from the Horn config
        HornConfig osConfig = HornConfig.getInstance();
        Object[] osArgs = new Object[0];
        ChangeQuickRedirect osRedirect = HornConfig.changeQuickRedirect;
        JsonArray osWhiteList;
        // Each list lookup makes its own PatchProxy check against HornConfig's redirect, so a
        // patch there can supply the list directly.
        if (PatchProxy.isSupport(osArgs, osConfig, osRedirect, false, "bdc9ad34ebaeddc2036b4f4bf0e08a2a", 4611686018427387904L)) {
            osWhiteList = (JsonArray) PatchProxy.accessDispatch(osArgs, osConfig, osRedirect, false, "bdc9ad34ebaeddc2036b4f4bf0e08a2a");
        } else if (osConfig.getConfig("osAndroid", HornConfig.TYPE_CONFIG) != null && osConfig.getConfig("osAndroid", HornConfig.TYPE_CONFIG).isJsonArray()) {
            osWhiteList = osConfig.getConfig("osAndroid", HornConfig.TYPE_CONFIG).getAsJsonArray();
        } else {
            osWhiteList = null;
        }
        // SDK level whitelist from the Horn config
        HornConfig sdkConfig = HornConfig.getInstance();
        Object[] sdkArgs = new Object[0];
        ChangeQuickRedirect sdkRedirect = HornConfig.changeQuickRedirect;
        JsonArray sdkWhiteList = null;
        if (PatchProxy.isSupport(sdkArgs, sdkConfig, sdkRedirect, false, "555fc3cc8db61c208cecdd76ecec5d20", 4611686018427387904L)) {
            sdkWhiteList = (JsonArray) PatchProxy.accessDispatch(sdkArgs, sdkConfig, sdkRedirect, false, "555fc3cc8db61c208cecdd76ecec5d20");
        } else if (sdkConfig.getConfig("sdkAndroid", HornConfig.TYPE_CONFIG) != null && sdkConfig.getConfig("sdkAndroid", HornConfig.TYPE_CONFIG).isJsonArray()) {
            sdkWhiteList = sdkConfig.getConfig("sdkAndroid", HornConfig.TYPE_CONFIG).getAsJsonArray();
        }
        boolean whitelisted = false;
        // The loop does not stop at the first match; a later entry cannot reset whitelisted.
        for (int i = 0; osWhiteList != null && i < osWhiteList.size(); i++) {
            // Entries are read through getString with an empty default, so non-primitive entries
            // are compared as the empty string.
            if (DisplayUtils.getDeviceModel().equals(JsonUtils.getString(osWhiteList.get(i), ""))) {
                whitelisted = true;
            }
        }
        for (int j = 0; sdkWhiteList != null && j < sdkWhiteList.size(); j++) {
            // Non-numeric entries read as -1, which no real SDK_INT equals, so they never match.
            if (Build.VERSION.SDK_INT == JsonUtils.getInt(sdkWhiteList.get(j), -1)) {
                whitelisted = true;
            }
        }
        // False when both lists are missing or empty, or when nothing matched.
        return whitelisted;
    }
}
