package com.dianping.monitor.impl;

/**
 * The debug switch of the monitor clients: while on, each record is also written to
 * the log.
 */
public final class MonitorDebug {

    static volatile boolean debug;

    private MonitorDebug() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }
}
