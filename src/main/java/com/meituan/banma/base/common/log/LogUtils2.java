/*
 * Routes tagged log messages at Android priorities either to a registered LogPrinter or, when none
 * is set, to logcat, where output appears only while the enabled flag is on. Each public level
 * method builds one message string and passes it to dispatch; the varargs methods first join their
 * parts in logMessages. dispatch drops an empty tag or message, then picks the sink. The handler
 * and the flag are static, so setEnabled and setLogHandler affect every caller at once. Each
 * method first asks PatchProxy whether a replacement is registered on changeQuickRedirect; if so,
 * it hands its arguments to accessDispatch and skips its own body.
 */
package com.meituan.banma.base.common.log;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 日志工具类 仅在开启时输出日志
 */
public final class LogUtils2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否开启日志输出
     */
    private static boolean enabled = false;

    /**
     * When non-null, this receives every dispatched message and stack trace, and the enabled flag
     * is no longer consulted.
     */
    private static LogPrinter logHandler;

    /**
     * This only gates the logcat path in printIfEnabled; a registered handler still receives
     * messages while it is false.
     */
    public static void setEnabled(boolean enabled) {
        LogUtils2.enabled = enabled;
    }

    /**
     * Passing null sends output back to logcat, where it is gated by the enabled flag.
     */
    public static void setLogHandler(LogPrinter logHandler) {
        LogUtils2.logHandler = logHandler;
    }

    /**
     * 输出标准的日志信息
     *
     * @param tag
     * @param msg
     */
    public static void info(String tag, String... msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "f1a46082d91e151c0b6440e41f5f0514", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "f1a46082d91e151c0b6440e41f5f0514");
        } else {
            // logMessages joins the parts before dispatch, so info("T", "a", null, "b") logs "ab"
            // at INFO.
            logMessages(Log.INFO, tag, msg);
        }
    }

    /**
     * 输出标准的日志信息
     *
     * @param tag
     * @param msg
     */
    public static void verbose(String tag, String... msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "c0bb07237bf0f5f5b4d47722842dae01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "c0bb07237bf0f5f5b4d47722842dae01");
        } else {
            logMessages(Log.VERBOSE, tag, msg);
        }
    }

    /**
     * Takes the same path as info, at WARN priority.
     */
    public static void warn(String tag, String... msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "aed49096a92347b2c9cc1021dea39c05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "aed49096a92347b2c9cc1021dea39c05");
        } else {
            logMessages(Log.WARN, tag, msg);
        }
    }

    /**
     * 输出标准的日志信息
     *
     * @param tag
     * @param msg
     */
    public static void debug(String tag, String... msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "d3c1b21cce23870095c68e0e89a1a288", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "d3c1b21cce23870095c68e0e89a1a288");
        } else {
            logMessages(Log.DEBUG, tag, msg);
        }
    }

    /**
     * 输出标准的日志信息
     *
     * @param tag
     * @param msg
     */
    public static void error(String tag, String... msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "8c638cbf361e335543b453be1042c6f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "8c638cbf361e335543b453be1042c6f7");
        } else {
            logMessages(Log.ERROR, tag, msg);
        }
    }

    /**
     * 输出标准的日志信息
     *
     * @param tag
     * @param obj
     */
    public static void debug(String tag, Object obj) {
        if (PatchProxy.isSupport(new Object[]{tag, obj}, null, changeQuickRedirect, true, "b6214057604b1f40f010c9b00e5636da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, obj}, null, changeQuickRedirect, true, "b6214057604b1f40f010c9b00e5636da");
        } else if (!TextUtils.isEmpty(tag) && obj != null) {
            // Nothing is logged for an empty tag or a null object; otherwise the object's toString
            // becomes the message, which dispatch still drops if it is empty.
            dispatch(Log.DEBUG, tag, obj.toString());
        }
    }

    /**
     * 输出标准的日志信息
     *
     * @param tag
     * @param msg
     * @param obj
     */
    public static void debug(String tag, String msg, Object obj) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, obj}, null, changeQuickRedirect, true, "5fc57ca02efa8bf36915a629bbac921f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg, obj}, null, changeQuickRedirect, true, "5fc57ca02efa8bf36915a629bbac921f");
        } else if (!TextUtils.isEmpty(tag) && obj != null) {
            // msg is not checked, so string concatenation turns a null msg into the text "null"
            // ahead of the object, e.g. msg null and obj 5 give "null5"; a null obj skips logging
            // even when msg is set.
            dispatch(Log.DEBUG, tag, msg + obj.toString());
        }
    }

    /**
     * 输出标准的日志信息
     *
     * @param tag
     * @param obj
     */
    public static void error(String tag, Object obj) {
        if (PatchProxy.isSupport(new Object[]{tag, obj}, null, changeQuickRedirect, true, "c8b61aba28e9d48fc116e7a7d3bca244", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, obj}, null, changeQuickRedirect, true, "c8b61aba28e9d48fc116e7a7d3bca244");
        } else if (!TextUtils.isEmpty(tag) && obj != null) {
            // Same rules as debug(String, Object), but at ERROR priority.
            dispatch(Log.ERROR, tag, obj.toString());
        }
    }

    /**
     * 打印堆栈信息到日志
     *
     * @param tag
     * @param throwable
     */
    public static void logStackTrace(String tag, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{tag, throwable}, null, changeQuickRedirect, true, "8793f6521b9b19848be26bc5da07a57a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, throwable}, null, changeQuickRedirect, true, "8793f6521b9b19848be26bc5da07a57a");
        } else if (logHandler == null) {
            // A single String argument selects error(String, Object) over the varargs overload, so
            // the trace text goes straight to dispatch at ERROR; Log.getStackTraceString yields an
            // empty string for a null throwable, which dispatch then drops.
            error(tag, Log.getStackTraceString(throwable));
        } else {
            // With a handler set, the throwable itself is passed on, so the handler decides how to
            // format it and the enabled flag plays no part.
            logHandler.printError(tag, throwable);
        }
    }

    /**
     * 打印日志信息到日志
     *
     * @param priority
     * @param tag
     * @param messages
     */
    private static void logMessages(int priority, String tag, String... messages) {
        if (PatchProxy.isSupport(new Object[]{priority, tag, messages}, null, changeQuickRedirect, true, "9276fe6a476e8db239cb3b5d246111a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{priority, tag, messages}, null, changeQuickRedirect, true, "9276fe6a476e8db239cb3b5d246111a0");
            // The return keeps the local body from also running after the patched version has
            // handled the call.
            return;
        }

        // Parts are appended with no separator, and null or empty parts are skipped; if every part
        // is empty the result is "", and dispatch logs nothing.
        StringBuilder sb = new StringBuilder();
        for (String msg : messages) {
            if (!TextUtils.isEmpty(msg)) {
                sb.append(msg);
            }
        }
        dispatch(priority, tag, sb.toString());
    }

    /**
     * 分发日志信息
     *
     * @param priority
     * @param tag
     * @param msg
     */
    private static void dispatch(int priority, String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{priority, tag, msg}, null, changeQuickRedirect, true, "4d994419dc124d64ad904b561d2dfa02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{priority, tag, msg}, null, changeQuickRedirect, true, "4d994419dc124d64ad904b561d2dfa02");
            return;
        }

        // Checking here covers every public path, including messages built by concatenation or by
        // joining parts.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }

        // Output goes to logcat only while no handler is set; otherwise the registered LogPrinter
        // receives it.
        if (logHandler == null) {
            printIfEnabled(priority, tag, msg);
        } else {
            logHandler.printLog(priority, tag, msg);
        }
    }

    private static void printIfEnabled(int priority, String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{priority, tag, msg}, null, changeQuickRedirect, true, "d9777c32b880caf96205052d67ac68f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{priority, tag, msg}, null, changeQuickRedirect, true, "d9777c32b880caf96205052d67ac68f8");
            return;
        }
        if (enabled) {
            // Log.println takes the priority constant directly, so VERBOSE through ERROR map onto
            // the logcat levels unchanged.
            Log.println(priority, tag, msg);
        }
    }
}
