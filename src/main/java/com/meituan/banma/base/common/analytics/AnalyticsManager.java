/*
 * Holds process-wide analytics state in static fields, a callback and a map of common parameters,
 * and exposes static entry points that mirror AnalyticsCallback. Each method first asks
 * PatchProxy.isSupport whether a redirect installed in changeQuickRedirect handles the call. If
 * so, the call goes to accessDispatch and the local body is skipped. Locally, only
 * appendCommonParams does work: it passes through appendCommonParamsIfEnabled to putCommonParams,
 * which copies the common parameters into the caller's map. Appending adds nothing until
 * setCallback and setCommonParams have both stored non-null values.
 */
package com.meituan.banma.base.common.analytics;

import android.app.Activity;

import com.meituan.banma.base.common.AppConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class AnalyticsManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored by reference, so later changes the caller makes to the map it passed show up in later
     * appends. A null or empty value means nothing is appended.
     */
    private static Map<String, String> commonParams;
    /**
     * Within this class the callback is only tested for null; that test is the switch that lets
     * common parameters be appended.
     */
    public static AnalyticsCallback callback;

    public static void setCallback(AnalyticsCallback analyticsCallback) {
        callback = analyticsCallback;
    }

    public static void setCommonParams(Map<String, String> map) {
        commonParams = map;
    }

    /**
     * A call that is not redirected always takes the enabled path. The outcome then depends only
     * on the debug flag, the callback and the stored parameters.
     */
    public static void appendCommonParams(String str, Map<String, String> map) {
        Object[] objArr = {str, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a18b4121d93439be35cdf3144ff7950f", 4611686018427387904L)) {
            appendCommonParamsIfEnabled(true, str, map);
        } else {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a18b4121d93439be35cdf3144ff7950f");
        }
    }

    public static void appendCommonParamsIfEnabled(boolean z, String str, Map<String, String> map) {
        Object[] objArr = {Byte.valueOf((byte) 1), str, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a0d54053491d8b6b16bd4e8b44a3869c", 4611686018427387904L)) {
            // Nothing is added in debug builds, or before setCallback has stored a callback; in
            // both cases the caller's map is left untouched.
            if (!AppConfig.isDebug && callback != null) {
                putCommonParams(map);
            }
        } else {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a0d54053491d8b6b16bd4e8b44a3869c");
        }
    }

    private static void putCommonParams(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "97410eeeaa81267425c7da9d56fba62b", 4611686018427387904L)) {
            Map<String, String> map2 = commonParams;
            // Because a null or empty store is skipped, a null caller map only fails when there is
            // something to add.
            if (map2 != null && !map2.isEmpty()) {
                // putAll overwrites on key clashes, so common values win. For example, a caller
                // map {a=1} merged with common {a=2, b=3} ends as {a=2, b=3}.
                map.putAll(commonParams);
            }
        } else {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "97410eeeaa81267425c7da9d56fba62b");
        }
    }

    /**
     * This method, like the forwarding methods below it, has no local body. Without an installed
     * redirect, the call returns with no effect.
     */
    public static void setPageName(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "fae3c8d6814a3107b24eca50598407b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "fae3c8d6814a3107b24eca50598407b2");
        }
    }

    public static void onEvent(Object obj, String str, Map<String, String> map) {
        Object[] objArr = {obj, str, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "19c3c96614ebb806e971dc3cf27f8cd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "19c3c96614ebb806e971dc3cf27f8cd9");
        }
    }

    public static void onActivityResume(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "005e08944d86a2989a0429d3b7c6bbe7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "005e08944d86a2989a0429d3b7c6bbe7");
        }
    }

    public static void onActivityPause(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "aeddf60fc192ae6c3977c9db632130e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "aeddf60fc192ae6c3977c9db632130e0");
        }
    }

    public static void onEventStart(Object obj, String str, String str2, Map<String, Object> map) {
        Object[] objArr = {obj, str, str2, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "77f11c78ae420716458c97dbf4b60f42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "77f11c78ae420716458c97dbf4b60f42");
        }
    }

    public static void onEventEnd(Object obj, String str, String str2, Map<String, Object> map) {
        Object[] objArr = {obj, str, str2, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ca5584697c64e5bd9320c5a929be2060", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ca5584697c64e5bd9320c5a929be2060");
        }
    }
}
