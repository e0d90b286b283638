/*
 * Static helpers that turn a code and an optional description or extra fields into reports.
 * report() merges them into a new map and forwards it to the Reporter singleton's listener as an
 * event of module rtmp, and reportDesc() is report() with no extra fields. reportCode() instead
 * passes the code to ReportManager.reportPv under a path built from ReportManager's appId, caching
 * that path in static fields.
 */
package com.meituan.rtmp.report;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.report.impl.ReportManager;

import java.util.HashMap;
import java.util.Map;

public final class ReportHelper {
    private static final String EMPTY_STRING = "";
    public static final int ERROR_CODE_3001 = -3001;
    public static final int ERROR_CODE_3002 = -3002;
    public static final int ERROR_CODE_3003 = -3003;
    public static final int ERROR_CODE_3004 = -3004;
    public static final String MODULE_NAME = "rtmp";
    public static final String PATH_PREFIX = "rtmp/xvoice/";
    /**
     * Built from appId on first use and reused afterwards; testPathCache does the same for test
     * mode, so each cache keeps the appId seen when it was filled.
     */
    private static String pathCache;
    public static final int SUCCESS_CODE = 200;
    private static final String TEST_PATH = "connect/test/";
    private static String testPathCache;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init() {
    }

    public static void report(int code, String desc, Map<String, Object> map) {
        Object[] args = {Integer.valueOf(code), desc, map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "ae5c8f99fcb49202dc451f71315c0261", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "ae5c8f99fcb49202dc451f71315c0261");
            return;
        }
        // A fresh map, so the caller's map is left as it was; desc goes in first, so a desc key in
        // map replaces it, and a null or empty desc is left out.
        HashMap hashMap = new HashMap();
        if (!TextUtils.isEmpty(desc)) {
            hashMap.put("desc", desc);
        }
        if (map != null) {
            hashMap.putAll(map);
        }
        // same as Reporter.dispatchEvent, inlined
        Reporter instance = Reporter.getInstance();
        Object[] dispatchArgs = {"rtmp", Integer.valueOf(code), hashMap};
        ChangeQuickRedirect dispatchRedirect = Reporter.changeQuickRedirect;
        if (PatchProxy.isSupport(dispatchArgs, instance, dispatchRedirect, false, "d6158a316928631fd3871db59f3de33c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(dispatchArgs, instance, dispatchRedirect, false, "d6158a316928631fd3871db59f3de33c");
        } else if (instance.listener != null) {
            instance.listener.onEvent("rtmp", code, hashMap);
        }
    }

    public static void reportCode(int code) {
        Object[] args = {Integer.valueOf(code)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "44d0512ff6bbf04ccf84eb45c47d90c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "44d0512ff6bbf04ccf84eb45c47d90c9");
            return;
        }
        // No path can be built without an appId, so nothing is reported until ReportManager has
        // one.
        if (TextUtils.isEmpty(ReportManager.getInstance().appId)) {
            return;
        }
        String path;
        // With an appId of abc, test mode uses rtmp/xvoice/connect/test/abc and normal mode uses
        // rtmp/xvoice/abc.
        if (ReportManager.getInstance().testMode) {
            if (TextUtils.isEmpty(testPathCache)) {
                testPathCache = "rtmp/xvoice/connect/test/" + ReportManager.getInstance().appId;
            }
            path = testPathCache;
        } else {
            if (TextUtils.isEmpty(pathCache)) {
                pathCache = PATH_PREFIX + ReportManager.getInstance().appId;
            }
            path = pathCache;
        }
        if (!TextUtils.isEmpty(path)) {
            ReportManager.reportPv(path, code);
        }
    }

    public static void reportDesc(int code, String desc) {
        Object[] args = {Integer.valueOf(code), desc};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "fd1aea0fcf73251bb733d9f0ba43a903", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "fd1aea0fcf73251bb733d9f0ba43a903");
        } else {
            report(code, desc, null);
        }
    }
}
