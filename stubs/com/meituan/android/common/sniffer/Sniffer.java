// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer): the core that takes events; with no report server here it writes each one to the log.
package com.meituan.android.common.sniffer;

import android.content.Context;
import android.util.Log;

public final class Sniffer {

    static final String TAG = "Sniffer";

    private static volatile Context context;
    private static volatile SnifferEnvironment environment;
    private static volatile boolean disabled;

    private Sniffer() {
    }

    public static void init(Context appContext, SnifferEnvironment env) {
        context = appContext == null ? null : appContext.getApplicationContext();
        environment = env;
    }

    /** While disabled, events are dropped. */
    public static void disable(boolean disable) {
        disabled = disable;
    }

    public static Context getContext() {
        return context;
    }

    public static void logEventBasic(String business, String module, String type) {
        logEvent("normal", business, module, type, null, null);
    }

    public static void logEventTyped(String business, String module, String type) {
        logEvent("normal", business, module, type, null, null);
    }

    public static void logEventWithExtraValue(String business, String module, String type, String describe, String log) {
        logEvent("normal", business, module, type, describe, log);
    }

    /** Takes one event of {@code level}; returns false when it was dropped. */
    static boolean logEvent(String level, String business, String module, String type, String describe, String log) {
        if (disabled) {
            return false;
        }
        StringBuilder line = new StringBuilder();
        line.append(level).append(' ').append(business).append('/').append(module).append('/').append(type);
        if (describe != null && !describe.isEmpty()) {
            line.append(" describe=").append(describe);
        }
        if (log != null && !log.isEmpty()) {
            line.append(" log=").append(log);
        }
        SnifferEnvironment env = environment;
        if (env != null) {
            try {
                line.append(" user=").append(env.getUserId()).append(" city=").append(env.getCityId());
            } catch (RuntimeException e) {
                // the environment could not answer yet (e.g. before sign-in): the event goes without it
            }
        }
        Log.i(TAG, line.toString());
        return true;
    }
}
