/*
 * Funnels logging through one replaceable NoOpLogger held in a static field: setLogger swaps it,
 * and each log method drops calls whose tag or message is empty or null before passing text on.
 * logJoined reaches logger.logDebug and logValue reaches logger.logInfo, while logInfo, logWarn
 * and logThrowable all end in logger.logWarn. logThrowable turns the throwable into stack-trace
 * text and reuses logInfo. Each method first asks PatchProxy whether a redirect is registered in
 * redirectTarget and, if so, dispatches there and skips its own body.
 */
package com.meituan.banma.bioassay.utils;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.banma.bioassay.NoOpLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 日志打印帮助类，所有日志统一经由这里输出。
 */
public final class LogUtil2 {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Shared by all callers; whatever setLogger stored last receives every later message.
     */
    private static NoOpLogger logger = new NoOpLogger();

    /**
     * Takes effect for all later calls; nothing here checks the value passed in.
     */
    public static void setLogger(NoOpLogger customLogger) {
        logger = customLogger;
    }

    /**
     * 调试使用，只取第一段消息
     */
    public static void logJoined(String tag, String... msg) {
        Object[] objArr = {tag, msg};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "16cc3e306b4bba5e687422a368cb35c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "16cc3e306b4bba5e687422a368cb35c6");
            return;
        }
        // Only msg[0] is read, so ("T", "a", "b") logs just "a"; an empty or null first part
        // leaves the builder empty and nothing is logged.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= 0; i++) {
            String m = msg[0];
            if (!TextUtils.isEmpty(m)) {
                builder.append(m);
            }
        }

        String m = builder.toString();
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(m)) {
            logger.logDebug(tag, m);
        }
    }

    /**
     * 打印value值
     */
    public static void logValue(String tag, Object msg) {
        Object[] objArr = {tag, msg};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bb39c284e2513493c9daa1a9031e67bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bb39c284e2513493c9daa1a9031e67bf");
            return;
        }
        // Any non-null object is accepted and rendered with toString, so Integer 5 is logged as
        // "5".
        if (!TextUtils.isEmpty(tag) && (msg != null)) {
            logger.logInfo(tag, msg.toString());
        }
    }


    /**
     * 打印警告级别日志
     */
    public static void logInfo(String tag, String msg) {
        // Sends the message to logger.logWarn; an empty tag or message is dropped.
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, true, "eac29efc82ee3d9002203aaefc919b8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, true, "eac29efc82ee3d9002203aaefc919b8e");
        } else if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            logger.logWarn(tag, msg);
        }
    }


    public static void logThrowable(String tag, Throwable throwable) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(new Object[]{tag, throwable}, null, changeQuickRedirect, true, "139495f6e42826b34274e02f7dcd8150", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, throwable}, null, changeQuickRedirect, true, "139495f6e42826b34274e02f7dcd8150");
        } else {
            // Log.getStackTraceString gives the full trace text, or an empty string for a null
            // throwable, which logInfo's emptiness check then drops.
            logInfo(tag, Log.getStackTraceString(throwable));
        }
    }

    /**
     * 打印警告级别日志
     */
    public static void logWarn(String tag, Object msg) {
        Object[] objArr = {tag, msg};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "92f98b295095902d4eb4ed1629f16d65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "92f98b295095902d4eb4ed1629f16d65");
            return;
        }
        if (!TextUtils.isEmpty(tag) && msg != null) {
            logger.logWarn(tag, msg.toString());
        }
    }
}
