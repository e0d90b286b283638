/*
 * Logging facade for the location client, gated by a static debug flag; reportLog also forwards to
 * a Logger obtained from LocationClient3. resetDebug sets the flag that every level method reads.
 * The Throwable-only logError overloads fill in TAG and a default message and delegate to the
 * (tag, throwable, message) overload, and reportLog ends by calling logWarning(String). Each
 * method first lets PatchProxy run a replacement registered on changeQuickRedirect, and returns at
 * once when one handles the call.
 */
package com.meituan.qcs.android.location.client.util;

import android.text.TextUtils;

import com.meituan.qcs.android.location.client.LocationClient3;
import com.meituan.qcs.android.location.client.publish.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 日志工具类
 */
@SuppressWarnings("unused")
public final class LogUtil2 {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Default tag for the overloads that take no tag, and the tag reportLog passes to the Logger.
     */
    private final static String TAG = "qcs_location";

    /**
     * Starts false and is changed only through resetDebug; every level method reads it before
     * doing any work.
     */
    private static boolean debugEnabled = false;

    /**
     * The flag is static, so the new value applies to all later log calls in the process.
     */
    public static void resetDebug(boolean debug) {
        debugEnabled = debug;
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    /**
     * When debugEnabled is false, this returns after the patch check without reading tag or
     * message.
     */
    public static void logInfo(String tag, String message) {
        Object[] args = {tag, message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "2becc5847b9fc7d531b77f625ac077ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "2becc5847b9fc7d531b77f625ac077ea");
            return;
        }
        if (debugEnabled) {
            TextUtils.isEmpty(message);
        }
    }

    /**
     * Only the parameter order (tag, message, throwable) separates this overload from the (tag,
     * throwable, message) one. The Throwable-only overloads call that other one, not this one.
     */
    public static void logError(String tag, String message, Throwable throwable) {
        Object[] args = {tag, message, throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "774bcce638fa47bd4bc6722f6c9271ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "774bcce638fa47bd4bc6722f6c9271ea");
            return;
        }
        if (debugEnabled) {
            TextUtils.isEmpty(message);
        }
    }

    public static void logDebug(String message) {
        Object[] args = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "af3d018eb13a29874b1503ff711fd162", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "af3d018eb13a29874b1503ff711fd162");
            return;
        }
        if (debugEnabled) {
            TextUtils.isEmpty(message);
        }
    }

    public static void logWarning(String tag, String message) {
        Object[] args = {tag, message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "cc009138a4ce668ecf82765202071abc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "cc009138a4ce668ecf82765202071abc");
            return;
        }
        if (debugEnabled) {
            TextUtils.isEmpty(message);
        }
    }

    public static void logWarning(String message) {
        Object[] args = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "26ae012930902a3c7a731b2982967b95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "26ae012930902a3c7a731b2982967b95");
            return;
        }
        if (debugEnabled) {
            TextUtils.isEmpty(message);
        }
    }

    public static void logTrace(String tag, String message) {
        Object[] args = {tag, message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "91cced57e347901128aa28cd190e2701", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "91cced57e347901128aa28cd190e2701");
            return;
        }
        if (debugEnabled) {
            TextUtils.isEmpty(message);
        }
    }

    /**
     * Precondition: throwable must be non-null while debug is enabled, because getMessage is
     * called on it to build the text.
     */
    public static void logError(String tag, Throwable throwable, String message) {
        Object[] args = {tag, throwable, message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "45810d5dde9eaa9c55449caefaf59bf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "45810d5dde9eaa9c55449caefaf59bf7");
            return;
        }
        if (debugEnabled) {
            // Example: message "timeout" and a throwable whose message is "x" build the string
            // "timeout throwable=x".
            TextUtils.isEmpty(message + " throwable=" + throwable.getMessage());
        }
    }

    public static void logError(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "8be00b2bc90b0ea991dca9e1b44d0f30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "8be00b2bc90b0ea991dca9e1b44d0f30");
            return;
        }
        // Passes "" as the message, so with debug on the built text begins with " throwable=".
        logError(TAG, throwable, "");
    }

    public static void logError(Throwable throwable, String message) {
        Object[] args = {throwable, message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "f93ea6f7891dba7001d2eb218d3dc83c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "f93ea6f7891dba7001d2eb218d3dc83c");
            return;
        }
        // Same path as the single-argument form, but keeps the caller's message alongside the
        // default TAG.
        logError(TAG, throwable, message);
    }

    public static void logTrace(String message) {
        Object[] args = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "3e2cffe2679625baa1f51711f63c6b3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "3e2cffe2679625baa1f51711f63c6b3d");
            return;
        }
        if (debugEnabled) {
            TextUtils.isEmpty(message);
        }
    }

    /**
     * Sends the message to the registered Logger at debug level under TAG, then also routes it
     * through logWarning(String), which is gated by debugEnabled like the other levels.
     */
    public static void reportLog(String message) {
        Object[] args = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "d2efd129b0e067bf8f6e16f17e35f39b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "d2efd129b0e067bf8f6e16f17e35f39b");
            return;
        }
        // A null result skips the Logger, leaving only the logWarning call.
        Logger logger = LocationClient3.getLocationListener();
        if (logger != null) {
            logger.debug(TAG, message);
        }
        logWarning(message);
    }

}
