/*
 * Static logging helper whose overloads pad missing messages with null and end in a four-message
 * form that joins the messages into one string. log runs only when the shared enabled flag is set.
 * logDebug and logTrace also run when the manager's environment reports debug. setEnabled changes
 * the flag for every caller.
 */
package com.meituan.qcs.diggers.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.meituan.qcs.diggers.DiggersManager;

public final class DiggersLog {

    private static final String TAG_PREFIX = "diggers=>";

    /**
     * Shared by all three levels; setEnabled is the only writer shown.
     */
    private static boolean enabled;

    /**
     * The null padding is harmless because appendValue skips null values.
     */
    public static void log(String tag, Object msg1) {
        log(tag, msg1, null, null);
    }

    public static void log(String tag, Object msg1, Object msg2) {
        log(tag, msg1, msg2, null);
    }

    public static void log(String tag, Object msg1, Object msg2, Object msg3) {
        log(tag, msg1, msg2, msg3, null);
    }

    public static void log(String tag, Object msg1, Object msg2, Object msg3, Object msg4) {
        if (DiggersLog.isEnabled()) {
            // the message is assembled but not emitted
            StringBuilder sb = new StringBuilder();
            appendValue(sb, msg1);
            appendValue(sb, msg2);
            appendValue(sb, msg3);
            appendValue(sb, msg4);
        }
    }

    public static void logDebug(String tag, Object msg1) {
        logDebug(tag, msg1, null, null);
    }

    public static void logDebug(String tag, Object msg1, Object msg2) {
        logDebug(tag, msg1, msg2, null);
    }

    public static void logDebug(String tag, Object msg1, Object msg2, Object msg3) {
        logDebug(tag, msg1, msg2, msg3, null);
    }

    public static void logDebug(String tag, Object msg1, Object msg2, Object msg3, Object msg4) {
        if (DiggersLog.isDebugEnabled()) {
            StringBuilder sb = new StringBuilder();
            appendValue(sb, msg1);
            appendValue(sb, msg2);
            appendValue(sb, msg3);
            appendValue(sb, msg4);
        }
    }

    public static void logTrace(String tag, Object msg1) {
        logTrace(tag, msg1, null, null);
    }

    public static void logTrace(String tag, Object msg1, Object msg2) {
        logTrace(tag, msg1, msg2, null);
    }

    public static void logTrace(String tag, Object msg1, Object msg2, Object msg3) {
        logTrace(tag, msg1, msg2, msg3, null);
    }

    public static void logTrace(String tag, Object msg1, Object msg2, Object msg3, Object msg4) {
        if (DiggersLog.isDebugEnabled()) {
            StringBuilder sb = new StringBuilder();
            appendValue(sb, msg1);
            appendValue(sb, msg2);
            appendValue(sb, msg3);
            appendValue(sb, msg4);
        }
    }

    private static boolean isEnabled() {
        return DiggersLog.enabled;
    }

    private static boolean isDebugEnabled() {
        // Short-circuits, so when enabled is true the manager is never consulted; with enabled
        // false and debug true, logDebug builds its text while log does not.
        return DiggersLog.enabled || DiggersManager.getInstance().environment.debug;
    }

    public static void setEnabled(boolean enabled) {
        DiggersLog.enabled = enabled;
    }

    private static void appendValue(@NonNull StringBuilder sb, @Nullable Object value) {
        if (value == null) return;
        if (value instanceof Throwable) {
            // The newline goes in only after earlier text, so ("failed", ex) gives "failed", a
            // newline, then the stack trace, while a leading throwable gets none.
            if (sb.length() > 0) sb.append('\n');
            sb.append(Log.getStackTraceString((Throwable) value));
        } else {
            // Values are joined with no separator, so "id" and 7 become "id7".
            sb.append(value);
        }
    }

}
