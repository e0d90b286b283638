/*
 * Static hub that forwards reports to one ReportSink set through setCallback. reportRaw,
 * reportJson and reportCode each drop the report when no sink is set or when isEnabled turns the
 * key off in the current XVoiceConfig. reportJson and reportCode serialize the map with the shared
 * Gson. reportCode also drops codes on the configured exclusion list and adds the code to the map.
 * reportEvent forwards numeric events straight to the sink. buildPath only builds a path string
 * under a fixed base.
 */
package com.meituan.rtmp.base.report;

import android.text.TextUtils;

import com.meituan.rtmp.base.GsonProvider;
import com.meituan.rtmp.base.config.ConfigManager;
import com.meituan.rtmp.base.config.XVoiceConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class ReportDispatcher {

    public static ChangeQuickRedirect patchRedirect;
    public static final String PATH_BUSINESS = "business/";
    public static final int CODE_OK = 200;
    public static final int ERROR_CODE_3005 = -3005;
    public static final int ERROR_CODE_3006 = -3006;
    public static final int ERROR_CODE_3007 = -3007;
    public static final int ERROR_CODE_3031 = -3031;
    private static final String PATH_FILE = "file/";
    private static final String PATH_INTERFACE = "interface/";
    private static final String BASE_PATH = "rtmp/xvoice/";
    /**
     * The single global sink; replacing it redirects every later report, and while it is null the
     * three report methods send nothing.
     */
    public static ReportSink callback;

    public static void setCallback(ReportSink sink) {
        callback = sink;
    }

    public static boolean hasCallback() {
        return callback != null;
    }

    public static void reportEvent(int type, int code, int extra) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(type), Integer.valueOf(code), Integer.valueOf(extra)}, null, patchRedirect, true, "dd3c9f454123a1d2d30429c3323965ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type), Integer.valueOf(code), Integer.valueOf(extra)}, null, patchRedirect, true, "dd3c9f454123a1d2d30429c3323965ce");
        } else {
            // Only type, code and the last value reach the sink; the two middle onEvent arguments
            // are always 0.
            callback.onEvent(type, code, 0, 0, extra);
        }
    }

    /**
     * Example: buildPath("a.log", 1) gives "rtmp/xvoice/file/a.log", type 2 uses "interface/" and
     * type 3 uses "business/". An empty or null name gives "", and any other type gives null.
     */
    public static String buildPath(String name, int type) {
        if (PatchProxy.isSupport(new Object[]{name, Integer.valueOf(type)}, null, patchRedirect, true, "5028dee0f3dba363acfd2af54d420be9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{name, Integer.valueOf(type)}, null, patchRedirect, true, "5028dee0f3dba363acfd2af54d420be9");
        } else if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            String path = null;
            switch (type) {
                case 1:
                    path = BASE_PATH + PATH_FILE + name;
                    break;
                case 2:
                    path = BASE_PATH + PATH_INTERFACE + name;
                    break;
                case 3:
                    path = BASE_PATH + PATH_BUSINESS + name;
                    break;
            }
            return path;
        }
    }

    public static void reportRaw(String key, String content) {
        if (PatchProxy.isSupport(new Object[]{key, content}, null, patchRedirect, true, "1b62274f19d5f895b5b15e9ad8e8b7c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, content}, null, patchRedirect, true, "1b62274f19d5f895b5b15e9ad8e8b7c1");
        } else if (callback != null && isEnabled(key)) {
            callback.onReport(key, content);
        }
    }

    public static void reportJson(String key, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{key, map}, null, patchRedirect, true, "62afd88e1c9e5f0b19edd88bc57d18fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, map}, null, patchRedirect, true, "62afd88e1c9e5f0b19edd88bc57d18fa");
        } else if (callback != null && isEnabled(key)) {
            // A null map is still reported, with an empty string as its content.
            String content = "";
            if (map != null) {
                content = GsonProvider.getGson().toJson(map);
            }
            callback.onReport(key, content);
        }
    }

    public static void reportCode(String key, int code, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{key, Integer.valueOf(code), map}, null, patchRedirect, true, "9523fc10af77422fdf16dab1378f1282", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, Integer.valueOf(code), map}, null, patchRedirect, true, "9523fc10af77422fdf16dab1378f1282");
        } else if (callback != null && isEnabled(key) && !isCodeEnabled(code)) {
            String content = "";
            if (map != null) {
                // Writes into the caller's map, so the caller sees the added "c" entry afterwards.
                // With a null map the code is not sent at all and the content is "".
                map.put("c", Integer.valueOf(code));
                content = GsonProvider.getGson().toJson(map);
            }
            callback.onReport(key, content);
        }
    }

    public static boolean isEnabled(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, patchRedirect, true, "f7f76f897a13a84b0b08bb11c6934134", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key}, null, patchRedirect, true, "f7f76f897a13a84b0b08bb11c6934134")).booleanValue();
        }
        XVoiceConfig config = ConfigManager.getInstance().config;
        // A missing config or an empty key counts as enabled, so reports pass before any
        // configuration is loaded.
        if (config == null || TextUtils.isEmpty(key)) {
            return true;
        }
        // Only the exact key "traffic" uses the traffic switch; every other non-empty key uses
        // isOpenCarrier.
        if (key.equals("traffic")) {
            return config.isOpenCarrierTraffic;
        }
        return config.isOpenCarrier;
    }

    // Returns true when the code is listed in the configured exclusion list.
    public static boolean isCodeEnabled(int code) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code)}, null, patchRedirect, true, "469adb7d62d6b7338ebc563ae7621691", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code)}, null, patchRedirect, true, "469adb7d62d6b7338ebc563ae7621691")).booleanValue();
        }
        XVoiceConfig config = ConfigManager.getInstance().config;
        // A missing or empty exclusion list excludes nothing.
        if (config == null || config.excludeCode == null || config.excludeCode.length <= 0) {
            return false;
        }
        for (int excluded : config.excludeCode) {
            if (code == excluded) {
                return true;
            }
        }
        return false;
    }
}
