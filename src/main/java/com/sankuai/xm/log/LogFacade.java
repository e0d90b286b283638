/*
 * Static entry points that forward logging calls to one shared LogManager obtained when the class
 * loads. These cover init, level, per-level messages, exceptions, raw writes and upload requests.
 * Most methods first ask PatchProxy, through changeRedirect, whether a replacement is registered
 * for them. If one is, they dispatch to it and skip the forward. requestRemoteUpload, isEncodedLog
 * and the logcat accessors forward without that check. The log path and the debug and logcat flags
 * are static fields on LogManager, read and written directly rather than through the writer
 * instance.
 */
package com.sankuai.xm.log;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogFacade {
    /**
     * Passed to every PatchProxy check below; when isSupport returns false, the method runs its
     * own body and forwards to writer.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Set once during class initialization, so all facade calls share one LogManager. Being public
     * and non-final, it can be reassigned, which redirects every forward that goes through writer.
     */
    public static LogManager writer = LogManager.getInstance();

    public static void init(String str, Context context) {
        // If a patch is registered for this method, the call is dispatched to it and the forward
        // below is skipped; every other method here that tests PatchProxy follows the same
        // pattern.
        if (PatchProxy.isSupport(new Object[]{str, context}, null, changeRedirect, true, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{str, context}, null, changeRedirect, true, "");
        } else {
            writer.init(str, context);
        }
    }

    public static void setLevel(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, null, changeRedirect, true, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, null, changeRedirect, true, "");
        } else {
            writer.setLevel(i);
        }
    }

    /**
     * The log methods pass the tag object, format text and argument array unchanged; nothing is
     * checked, filtered or formatted here.
     */
    public static void logVerbose(Object obj, String str, Object... objArr) {
        if (PatchProxy.isSupport(new Object[]{obj, str, objArr}, null, changeRedirect, true, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{obj, str, objArr}, null, changeRedirect, true, "");
        } else {
            writer.verbose(obj, str, objArr);
        }
    }

    public static void logDebug(Object obj, String str, Object... objArr) {
        if (PatchProxy.isSupport(new Object[]{obj, str, objArr}, null, changeRedirect, true, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{obj, str, objArr}, null, changeRedirect, true, "");
        } else {
            writer.debug(obj, str, objArr);
        }
    }

    public static void logInfo(Object obj, String str, Object... objArr) {
        if (PatchProxy.isSupport(new Object[]{obj, str, objArr}, null, changeRedirect, true, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{obj, str, objArr}, null, changeRedirect, true, "");
        } else {
            writer.info(obj, str, objArr);
        }
    }

    public static void logWarn(Object obj, String str, Object... objArr) {
        if (PatchProxy.isSupport(new Object[]{obj, str, objArr}, null, changeRedirect, true, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{obj, str, objArr}, null, changeRedirect, true, "");
        } else {
            writer.warn(obj, str, objArr);
        }
    }

    public static void logError(Object obj, String str, Object... objArr) {
        if (PatchProxy.isSupport(new Object[]{obj, str, objArr}, null, changeRedirect, true, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{obj, str, objArr}, null, changeRedirect, true, "");
        } else {
            writer.error(obj, str, objArr);
        }
    }

    /**
     * Two overloads: the exception alone, or the exception plus a message with arguments; each
     * forwards to the matching LogManager.exception overload.
     */
    public static void logException(Object obj, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{obj, th}, null, changeRedirect, true, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{obj, th}, null, changeRedirect, true, "");
        } else {
            writer.exception(obj, th);
        }
    }

    public static void logException(Object obj, Throwable th, String str, Object... objArr) {
        if (PatchProxy.isSupport(new Object[]{obj, th, str, objArr}, null, changeRedirect, true, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{obj, th, str, objArr}, null, changeRedirect, true, "");
        } else {
            writer.exception(obj, th, str, objArr);
        }
    }

    /**
     * writeLog and writeLogan both pass raw text, but to two different writer methods, write and
     * writeLogan.
     */
    public static void writeLog(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeRedirect, true, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeRedirect, true, "");
        } else {
            writer.write(str);
        }
    }

    public static boolean isLogEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "", 5188146770730811392L)) {
            // A patch must return a Boolean here; the cast and booleanValue() throw if it returns
            // null or some other type.
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "")).booleanValue();
        }
        return writer.isLogEnabled();
    }

    public static void writeLogan(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeRedirect, true, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeRedirect, true, "");
        } else {
            writer.writeLogan(str);
        }
    }

    /**
     * Forwards without a PatchProxy check, so no patch can intercept this call.
     */
    public static void requestRemoteUpload(String reason) {
        writer.requestRemoteUpload(reason);
    }

    public static boolean isUploadEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "")).booleanValue();
        }
        return writer.isUploadEnabled();
    }

    public static String getLogPath() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "");
        }
        // Reads LogManager's static logPath directly instead of asking writer, so the result does
        // not change if writer is reassigned.
        return LogManager.logPath;
    }

    public static void setDebugMode(boolean debugMode) {
        // The boolean is boxed as a Byte, 1 or 0, for the patch call; without a patch the value
        // goes straight into the static flag on LogManager.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(debugMode ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(debugMode ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, "");
        } else {
            LogManager.debugMode = debugMode;
        }
    }

    public static boolean isDebugMode() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "")).booleanValue();
        }
        return LogManager.debugMode;
    }

    /**
     * Reports writer.isEncrypt(); like the logcat accessors below, it skips the PatchProxy check.
     */
    public static boolean isEncodedLog() {
        return writer.isEncrypt();
    }

    /**
     * The logcat flag is static state on LogManager, read and written here without going through
     * writer.
     */
    public static boolean isLogcatEnabled() {
        return LogManager.logcatEnabled;
    }

    public static void setLogcatEnabled(boolean enabled) {
        LogManager.logcatEnabled = enabled;
    }
}
