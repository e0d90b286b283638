package com.dianping.monitor.impl;

/**
 * The short-named debug switch of the monitor clients: while on, each record is also written to
 * the log.
 */
public final class d {

    static volatile boolean debug;

    private d() {
    }

    public static void a(boolean enabled) {
        debug = enabled;
    }
}
