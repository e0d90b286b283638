// Stand-in for the Tencent navi support class com.tencent.navi.surport.logutil.TLog (not served by any registry).
package com.tencent.navi.surport.logutil;

import android.util.Log;

/**
 * The navigation SDK's logger. The int after the tag is the SDK's log channel; this stand-in
 * writes every line to the Android log under the given tag, until {@link #quit()}.
 */
public final class TLog {

    private static volatile boolean running = true;

    private TLog() {
    }

    public static boolean isInitialized() {
        return running;
    }

    public static void quit() {
        running = false;
    }

    public static void d(String tag, int channel, String msg) {
        if (running) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, int channel, String msg) {
        if (running) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, int channel, String msg) {
        if (running) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, int channel, String msg) {
        if (running) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, int channel, String msg, Throwable t) {
        if (running) {
            Log.e(tag, msg, t);
        }
    }

    /** Logs the values one after another on one line. */
    public static void e(String tag, int channel, Object... parts) {
        if (running) {
            StringBuilder msg = new StringBuilder();
            for (Object part : parts) {
                msg.append(part);
            }
            Log.e(tag, msg.toString());
        }
    }

    /** Logs a throwable; any further values are appended to the line. */
    public static void e(String tag, int channel, Throwable t, Object... args) {
        if (running) {
            StringBuilder msg = new StringBuilder(String.valueOf(t));
            for (Object arg : args) {
                msg.append(' ').append(arg);
            }
            Log.e(tag, msg.toString(), t);
        }
    }
}
