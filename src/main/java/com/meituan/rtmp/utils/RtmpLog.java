/*
 * Static debug, info and error log entry points whose only code is the patch check. With no
 * redirect installed, each call returns without output; with a redirect installed, the message
 * goes to it. The debug flag from setDebugEnabled sits in a static field shared by all callers.
 */
package com.meituan.rtmp.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RTMP 调试日志工具
 * 日志方法均为空实现
 */
public final class RtmpLog {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "XVoice-rtmp";
    private static boolean debugEnabled;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * The message is passed only as the patch argument; without a patch nothing is printed.
     */
    public static void logDebug(String msg) {
        Object[] args = {msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect2, true, "e528044620383fb5f11f2d88c4c1f532", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect2, true, "e528044620383fb5f11f2d88c4c1f532");
        }
    }

    /**
     * CategoryLog.log calls this for every category line before it writes to networklog.
     */
    public static void logInfo(String msg) {
        Object[] args = {msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect2, true, "2d4d7f3a31de48656aecf5a15b20d894", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect2, true, "2d4d7f3a31de48656aecf5a15b20d894");
        }
    }

    public static void logError(String msg) {
        Object[] args = {msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect2, true, "06b7cdbbbc07329b9cb0835f5e9d68c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect2, true, "06b7cdbbbc07329b9cb0835f5e9d68c8");
        }
    }
}
