/*
 * Small helpers for the Flutter container pages: they strip a leading slash from a page URL, list
 * the available navigation choices, run work on the main thread and read the current page name.
 * Each method first defers to PatchProxy through changeQuickRedirect. runOnUIThread uses the
 * mMainHandler field, which is bound to the main looper when the class loads.
 */
package com.meituan.qcs.r.module.flutter.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.idlefish.flutterboost.h;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String convertToFormatUrlPath(String pageUrl) {
        if (PatchProxy.isSupport(new Object[]{pageUrl}, null, changeQuickRedirect, true, "a12068a396627b21909fe45cae03c014", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{pageUrl}, null, changeQuickRedirect, true, "a12068a396627b21909fe45cae03c014");
        }
        String formatPath = pageUrl;
        // Null or empty input is returned unchanged. replaceFirst removes only the first slash,
        // e.g. "/home/detail" gives "home/detail" and "//a" gives "/a".
        if (!TextUtils.isEmpty(pageUrl) && pageUrl.startsWith("/")) {
            formatPath = pageUrl.replaceFirst("/", "");

        }
        return formatPath;
    }

    public static List<String> getInstalledNavigationApps() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6ea661fcff51d55b8156c3e7b4fe7b3d", 4611686018427387904L)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6ea661fcff51d55b8156c3e7b4fe7b3d");
        }
        List<String> result = new ArrayList<>();
        // "inner" is always present and first; each app that AppInfo reports as installed is
        // appended after it in the fixed order below.
        result.add("inner");
        if (AppInfo.isAutonaviInstalled()) {
            result.add("gaode");
        }
        if (AppInfo.isBaiduMapInstalled()) {
            result.add("baidu");
        }
        if (AppInfo.isTencentMapInstalled()) {
            result.add("tencent");
        }
        return result;
    }

    private static Handler mMainHandler = new Handler(Looper.getMainLooper());


    public static void runOnUIThread(Runnable r) {
        if (PatchProxy.isSupport(new Object[]{r}, null, changeQuickRedirect, true, "447f3ffaecd80bf4ab8a61c2f0f55ed1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{r}, null, changeQuickRedirect, true, "447f3ffaecd80bf4ab8a61c2f0f55ed1");
            return;
        }
        // On the main thread the runnable runs synchronously before this method returns; from any
        // other thread it is queued and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
        } else {
            mMainHandler.post(r);
        }
    }

    public static String getCurrentPage() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f45f9147f4d4f37b6807f8c277a9b16b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f45f9147f4d4f37b6807f8c277a9b16b");
        }
        String currentPage = "";
        // Any Exception from the calls below is logged, and the empty string is returned.
        try {
            h.b();
            currentPage = h.e.b_3.a().b().q();
        } catch (Exception e) {
            Logger.error("Flutter-Util", "page error:" + e.getMessage());
        }
        return currentPage;
    }
}
