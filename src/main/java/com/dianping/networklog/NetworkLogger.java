/*
 * Static entry points that forward simple log calls to LogWriter and expose two clocks read from
 * LogUtils2. Each one is guarded by the same PatchProxy check as the other classes here.
 */
package com.dianping.networklog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 日志输出类
 */
public final class NetworkLogger {
    public static ChangeQuickRedirect patchRedirect;

    public static long getCurrentTime() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Returns LogUtils2.getServerTime(), as opposed to getElapsedTime below, which returns
        // LogUtils2.getLocalTime().
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "f97d25908ffefebf557754b4ff266cd1", 5188146770730811392L) ? ((Long) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "f97d25908ffefebf557754b4ff266cd1")).longValue() : LogUtils2.getServerTime();
    }

    @Deprecated
    public static void logInfo(String message) {
        Object[] args = {message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "40beb109f761322bd686dbcfb88db575", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "40beb109f761322bd686dbcfb88db575");
        } else {
            // The message is written with the fixed level 4.
            LogWriter.write(message, 4);
        }
    }

    public static void logTimed(String message, int level, long timestamp, long duration) {
        Object[] args = {message, 5, new Long(timestamp), new Long(duration)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "8628d6c49018ae1ab22d83b3d20c2d51", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "8628d6c49018ae1ab22d83b3d20c2d51");
        } else {
            // Writes at level 5 with the caller's timestamp and duration, passing 1 and null as
            // the other two arguments.
            LogWriter.write(message, 5, 1, null, timestamp, duration);
        }
    }

    @Deprecated
    public static void logMessage(String message, String tag, String extra) {
        Object[] args = {message, tag, extra};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "c421e861c80da442e5689092b628eb6d", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "c421e861c80da442e5689092b628eb6d");
        } else {
            // Only the message reaches LogWriter, wrapped as a one-element array, with an empty
            // string as the second argument.
            LogWriter.write(new String[]{message}, "");
        }
    }

    public static long getElapsedTime() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "f8ebbcec5dfd00b0ad617ce371da519e", 5188146770730811392L) ? ((Long) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "f8ebbcec5dfd00b0ad617ce371da519e")).longValue() : LogUtils2.getLocalTime();
    }
}
