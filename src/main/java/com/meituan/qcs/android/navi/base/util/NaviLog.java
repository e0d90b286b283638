/*
 * Per-class logger holder with a name that can be prefixed. One optional callback is shared by
 * every instance.
 */
package com.meituan.qcs.android.navi.base.util;

import android.support.annotation.NonNull;

public final class NaviLog {

    private static final String ILLEGAL_OPERATION_SUFFIX = "_illegal_operation";
    /**
     * A static field, so setLogCallback replaces the callback for all NaviLog instances at once.
     */
    private static LogCallback logCallback;
    private boolean enabled;
    private String simpleName;

    /**
     * The name starts as the class's simple name, and logging starts enabled.
     */
    public NaviLog(@NonNull Class aClass) {
        enabled = true;
        simpleName = aClass.getSimpleName();
    }

    public static void logIllegalOperation(Class aClass, String operation, String msgCondition) {
        StringBuilder sb = new StringBuilder();
        sb.append(aClass.getSimpleName()).append(ILLEGAL_OPERATION_SUFFIX);
        sb = new StringBuilder();
        sb.append("[").append(operation).append("] ").append("failed ,due to condition: ").append("[").append(msgCondition).append("]");
        if (logCallback != null) {
            sb = new StringBuilder();
            sb.append("[").append(operation).append("] ").append("failed ,due to condition: ").append("[").append(msgCondition).append("]");
        }
    }

    public static void setLogCallback(LogCallback logCallback) {
        NaviLog.logCallback = logCallback;
    }

    /**
     * Each call prepends another segment. Starting from "Foo", calling addPrefix("a") and then
     * addPrefix("b") gives "b_a_Foo". It returns this so calls can be chained after the
     * constructor.
     */
    public final NaviLog addPrefix(String prefix) {
        simpleName = prefix + "_" + simpleName;
        return this;
    }

    public final NaviLog enable() {
        enabled = true;
        return this;
    }

    public static void reportEvent(String type, String msg) {
    }

    public static void reportWarning(String type, String msg) {
    }

    public final void logMessage(String msg) {
    }

    public interface LogCallback {

        void onMessage(String log);
    }
}
